/*
 * Base activity that performs Hilt member injection for AllAuthorsActivity. When the activity's
 * context becomes available, a listener calls inject, which takes the generated
 * AllAuthorsComponent from this instance and injects the concrete activity.
 */
package com.belvavik.android.presentation.ui.all_authors;

import app.tjk.authors.AllAuthorsComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class AllAuthorsHiltBase<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected;

    public AllAuthorsHiltBase(Class cls) {
        super(cls);
        this.injected = false;
        // Registered in the constructor so the listener is in place before the context arrives.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                AllAuthorsHiltBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag limits injection to one run. The casts throw ClassCastException unless this
        // instance is also a GeneratedComponentManager and an AllAuthorsActivity.
        if (!this.injected) {
            this.injected = true;
            ((AllAuthorsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAllAuthorsActivity((AllAuthorsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
