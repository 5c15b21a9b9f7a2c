/*
 * Base activity that injects MyCouponsActivity through Hilt. A listener registered in the
 * constructor calls inject once the context is available, and inject passes the concrete activity
 * to the MyCouponsComponent obtained from this instance.
 */
package com.belvavik.android.presentation.ui.coupons;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import coupons.MyCouponsComponent;

public abstract class MyCouponsHiltBase<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected;

    public MyCouponsHiltBase(Class cls) {
        super(cls);
        this.injected = false;
        // Registered during construction so the listener is present before the activity's context
        // arrives.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MyCouponsHiltBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag limits injection to one run. The casts throw ClassCastException unless this is
        // also a GeneratedComponentManager and a MyCouponsActivity.
        if (!this.injected) {
            this.injected = true;
            ((MyCouponsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMyCouponsActivity((MyCouponsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
