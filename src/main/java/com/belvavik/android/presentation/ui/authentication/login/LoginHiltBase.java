/*
 * Base activity that injects LoginActivity through Hilt. A listener registered in the constructor
 * calls inject once the context is available, and inject gets the generated LoginComponent from
 * this instance and injects the concrete activity into it.
 */
package com.belvavik.android.presentation.ui.authentication.login;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;

import app.viewmodel.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.auth.LoginComponent;

public abstract class LoginHiltBase<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected;

    public LoginHiltBase(Class cls) {
        super(cls);
        this.injected = false;
        // Registered here so the listener is present before the context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LoginHiltBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag keeps injection to a single run. The casts throw ClassCastException if this
        // instance is not also a GeneratedComponentManager and a LoginActivity.
        if (!this.injected) {
            this.injected = true;
            ((LoginComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
