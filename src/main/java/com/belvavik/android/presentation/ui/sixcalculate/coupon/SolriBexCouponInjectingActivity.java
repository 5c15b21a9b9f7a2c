/*
 * Gives the six-calculator coupon activity a one-time member injection from the Hilt-generated
 * component, run from a context-available listener added in the constructor. The injected flag
 * guards against a second injection. The instance is handed to the component as a
 * SolriBexCouponActivity, so a subclass of any other type would fail at that cast.
 */
package com.belvavik.android.presentation.ui.sixcalculate.coupon;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;

import app.calnonix.SolriBexCouponComponent;

public abstract class SolriBexCouponInjectingActivity extends ViewModelActivity {
    public boolean injected = false;

    public SolriBexCouponInjectingActivity(Class<?> viewModelClass) {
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
        // Setting the flag before the call keeps a nested or repeated call from injecting again.
        injected = true;

        ((SolriBexCouponComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                (SolriBexCouponActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
