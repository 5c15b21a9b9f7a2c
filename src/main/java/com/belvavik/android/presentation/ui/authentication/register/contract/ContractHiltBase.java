/*
 * Base activity that injects ContractActivity through Hilt, with the binding type fixed to plain
 * ViewDataBinding and only the view model left generic. When the context becomes available, a
 * listener calls inject, which hands the concrete activity to the generated ContractComponent.
 */
package com.belvavik.android.presentation.ui.authentication.register.contract;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.contract.ContractComponent;

public abstract class ContractHiltBase<VM extends BaseViewModel> extends BindingViewModelActivity<ViewDataBinding, VM> {
    public boolean injected;

    public ContractHiltBase(Class cls) {
        super(cls);
        this.injected = false;
        // Registered during construction so the listener exists before the context is delivered.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ContractHiltBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag limits injection to one run. The casts throw ClassCastException unless this is
        // also a GeneratedComponentManager and a ContractActivity.
        if (!this.injected) {
            this.injected = true;
            ((ContractComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectContractActivity((ContractActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
