/*
 * Base activity that injects ChangePasswordActivity through Hilt. The constructor registers a
 * context listener, and when the context is ready the listener calls inject, which gets the
 * generated ChangePasswordComponent from this instance and injects the concrete activity.
 */
package com.belvavik.android.presentation.ui.authentication.changepassword;

import changepassword.ChangePasswordComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordHiltBase<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected;

    public ChangePasswordHiltBase(Class cls) {
        super(cls);
        this.injected = false;
        // Must run in the constructor so the listener is registered before the activity's context
        // becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ChangePasswordHiltBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Injection happens at most once per instance. Both casts throw ClassCastException unless
        // this is also a GeneratedComponentManager and a ChangePasswordActivity.
        if (!this.injected) {
            this.injected = true;
            ((ChangePasswordComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChangePasswordActivity((ChangePasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
