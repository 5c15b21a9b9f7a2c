/*
 * Base activity that injects AllCommentsActivity through Hilt. A listener added in the constructor
 * calls inject once a context is available, and inject hands the concrete activity to the
 * generated AllCommentsComponent.
 */
package com.belvavik.android.presentation.ui.all_authors.detail;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import comments.AllCommentsComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class AllCommentsHiltBase<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected;

    public AllCommentsHiltBase(Class cls) {
        super(cls);
        this.injected = false;
        // Added during construction so the listener exists before the activity is given its
        // context.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                AllCommentsHiltBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // A repeated call does nothing once the flag is set. The casts fail with
        // ClassCastException if this object is not also a GeneratedComponentManager and an
        // AllCommentsActivity.
        if (!this.injected) {
            this.injected = true;
            ((AllCommentsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAllCommentsActivity((AllCommentsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
