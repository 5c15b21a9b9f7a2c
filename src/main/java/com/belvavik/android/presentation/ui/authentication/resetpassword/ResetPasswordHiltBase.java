/*
 * Base activity that injects ResetPasswordActivity through Hilt. The constructor adds a context
 * listener, and when the activity's context becomes available the listener calls inject, which
 * gets the ResetPasswordComponent from this instance and injects the concrete activity.
 */
package com.belvavik.android.presentation.ui.authentication.resetpassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import resetpassword.ResetPasswordComponent;

public abstract class ResetPasswordHiltBase<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected;

    public ResetPasswordHiltBase(Class cls) {
        super(cls);
        this.injected = false;
        // Must happen in the constructor so the listener is registered before the activity's
        // context is available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ResetPasswordHiltBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Injection runs at most once per instance. The casts fail with ClassCastException unless
        // this is also a GeneratedComponentManager and a ResetPasswordActivity.
        if (!this.injected) {
            this.injected = true;
            ((ResetPasswordComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectResetPasswordActivity((ResetPasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
