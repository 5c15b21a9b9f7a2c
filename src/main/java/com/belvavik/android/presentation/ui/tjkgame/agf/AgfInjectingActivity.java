/*
 * Gives the agf activity a one-time member injection from the Hilt-generated component, run from a
 * context-available listener added in the constructor. The injected flag blocks a second
 * injection. The component's inject target is DraveLixActivity, so the instance must be of that
 * type.
 */
package com.belvavik.android.presentation.ui.tjkgame.agf;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;

import dravelix.AgfComponent;

public abstract class AgfInjectingActivity extends ViewModelActivity {
    public boolean injected = false;

    public AgfInjectingActivity(Class<?> viewModelClass) {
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
        injected = true;

        ((AgfComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                (DraveLixActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
