/*
 * Handles Dagger Hilt injection for the card activity, which has a view model but no binding type
 * parameter. A listener added at construction calls inject when the context is available. inject
 * gets the component from this object and hands it this instance as a BelvavikCardActivity.
 */
package com.belvavik.android.presentation.ui.profile.hipodromcard;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;
import app.viewmodel.BaseViewModel;

import ui.hipodromcard.BelvavikCardActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BelvavikCardActivityInjector<VM extends BaseViewModel> extends ViewModelActivity<VM> {

    /**
     * True after the first inject, which makes the method do its work once per instance.
     */
    public boolean injected = false;

    public BelvavikCardActivityInjector(Class cls) {
        super(cls);
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BelvavikCardActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BelvavikCardActivity) UnsafeCasts.unsafeCast(this));
    }
}
