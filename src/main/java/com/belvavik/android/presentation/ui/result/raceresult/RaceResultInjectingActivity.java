/*
 * Injects this race result activity's members once, from the Hilt-generated component, as soon as
 * the activity's context becomes available. The constructor registers the listener that calls
 * inject(), and the injected flag turns every later call into a no-op.
 */
package com.belvavik.android.presentation.ui.result.raceresult;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;

import raceresult.RaceResultComponent;

public abstract class RaceResultInjectingActivity extends BindingViewModelActivity {
    public boolean injected = false;

    public RaceResultInjectingActivity(Class<?> viewModelClass) {
        super(viewModelClass);
        _internalAddInjectionListener();
    }

    private void _internalAddInjectionListener(){
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    @Override
    public void inject() {
        if (injected){
            return;
        }
        // The flag is set before the component call, so a repeated or nested inject() returns at
        // once instead of injecting twice.
        injected = true;

        ((RaceResultComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                (RaceResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
