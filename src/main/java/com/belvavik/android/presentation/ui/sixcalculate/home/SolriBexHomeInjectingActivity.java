/*
 * Gives the six-calculator home activity a one-time member injection from the Hilt-generated
 * component, triggered by a context-available listener registered in the constructor. The injected
 * flag makes every call after the first return at once. The instance is passed to the component as
 * a SolriBexHomeActivity.
 */
package com.belvavik.android.presentation.ui.sixcalculate.home;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;

import pick6.SolriBexHomeComponent;

public abstract class SolriBexHomeInjectingActivity extends ViewModelActivity {
    public boolean injected = false;

    public SolriBexHomeInjectingActivity(Class<?> viewModelClass) {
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
        // Marked before injecting, so a nested call cannot inject twice.
        injected = true;

        ((SolriBexHomeComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                (SolriBexHomeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
