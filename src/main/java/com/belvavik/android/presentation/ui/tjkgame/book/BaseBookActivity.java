/*
 * Gives BookActivity its Hilt dependencies. The constructor registers a context-available
 * listener, and that listener calls inject. inject gets this activity's generated component,
 * treats it as BookComponentEntryPoint, and passes the activity to injectBookActivity.
 */
package com.belvavik.android.presentation.ui.tjkgame.book;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import bulletin.BookComponentEntryPoint;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBookActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    /**
     * Set before the injection call, so any later inject call returns without injecting again.
     */
    public boolean injected = false;

    public BaseBookActivity(Class viewModelType) {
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

    /**
     * This object must implement GeneratedComponentManager and must also be a BookActivity;
     * otherwise the casts throw ClassCastException.
     */
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((BookComponentEntryPoint) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this))
                    .generatedComponent())
                    .injectBookActivity(UnsafeCasts.<BookActivity>unsafeCast(this));
        }
    }
}
