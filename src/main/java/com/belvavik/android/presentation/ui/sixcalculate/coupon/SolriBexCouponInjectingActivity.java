package com.belvavik.android.presentation.ui.sixcalculate.coupon;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;

import app.calnonix.SolriBexCouponComponent;

/**
 * Base for the six coupon screen that requests its own member injection once the activity gets a
 * context.
 */
public abstract class SolriBexCouponInjectingActivity extends ViewModelActivity {
    public boolean injected = false;

    public SolriBexCouponInjectingActivity(Class<?> viewModelClass) {
        super(viewModelClass);
        // Registering in the constructor lets injection run before onCreate reads injected fields.
        _internalAddInjectionListener();
    }

    private void _internalAddInjectionListener(){
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }


    @Override
    public void inject() {
        // The flag keeps injection to a single run per activity instance.
        if (injected){
            return;
        }
        injected = true;

        ((SolriBexCouponComponent) ((Lb.c_2) Lb.e_2.a(this)).generatedComponent()).inject(
                (SolriBexCouponActivity) Lb.e_2.a(this));
    }
}
