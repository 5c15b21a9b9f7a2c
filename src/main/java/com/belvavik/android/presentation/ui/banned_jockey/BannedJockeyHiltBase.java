/*
 * Base activity that injects BannedJockeyActivity through Hilt. A listener added in the
 * constructor calls inject once the context is available, and inject passes the concrete activity
 * to the generated BannedJockeyComponent obtained from this instance.
 */
package com.belvavik.android.presentation.ui.banned_jockey;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tjk.BannedJockeyComponent;

public abstract class BannedJockeyHiltBase<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected;

    public BannedJockeyHiltBase(Class cls) {
        super(cls);
        this.injected = false;
        // Done in the constructor so the listener is attached before the context arrives.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BannedJockeyHiltBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Later calls return without effect once the flag is set. The casts throw
        // ClassCastException unless this is a GeneratedComponentManager and a
        // BannedJockeyActivity.
        if (!this.injected) {
            this.injected = true;
            ((BannedJockeyComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBannedJockeyActivity((BannedJockeyActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
