/*
 * Provides Dagger Hilt injection for the responsible betting activity, which is built on
 * BaseActivity with no view model or binding parameters. Its no-argument constructor adds a
 * context-available listener that calls inject. inject gets the component from this object and
 * injects it as a ResponsibleBettingActivity.
 */
package com.belvavik.android.presentation.ui.profile.responsiblebetting;

import android.content.Context;

import com.belvavik.android.presentation.ui.BaseActivity;

import responsiblebetting.ResponsibleBettingActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ResponsibleBettingActivityInjector extends BaseActivity {

    public boolean injected = false;

    public ResponsibleBettingActivityInjector() {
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
        // Repeat calls stop here, so injection happens once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ResponsibleBettingActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ResponsibleBettingActivity) UnsafeCasts.unsafeCast(this));
    }
}
