/*
 * Builds on ViewModelActivity without data binding. The constructor registers a context listener
 * whose inject call resolves FobJalvedorComponentEntryPoint from the generated component. The
 * activity, cast to FobJalvedorActivity, is then passed to injectFobJalvedorActivity.
 */
package com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fobbetslip.FobJalvedorComponentEntryPoint;

import com.belvavik.android.presentation.ui.ViewModelActivity;
import app.viewmodel.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for FobJalvedorActivity that runs Hilt member injection once, as soon as the activity's
 * context becomes available.
 */
public abstract class FobJalvedorBaseActivity<VM extends BaseViewModel> extends ViewModelActivity<VM> {
    /**
     * True from the first inject call onward, which turns every later call into a no-op.
     */
    public boolean injected = false;

    /**
     * Registration follows the super call, so the listener exists before the activity dispatches
     * its context.
     */
    public FobJalvedorBaseActivity(Class viewModelType) {
        super(viewModelType);
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // Both casts must hold at runtime, or ClassCastException is thrown before any field is
        // injected.
        if (!injected) {
            injected = true;
            ((FobJalvedorComponentEntryPoint) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this))
                    .generatedComponent())
                    .injectFobJalvedorActivity(UnsafeCasts.<FobJalvedorActivity>unsafeCast(this));
        }
    }
}
