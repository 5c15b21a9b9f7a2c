/*
 * Gives the splash activity a one-time member injection from the Hilt-generated component, typed
 * by its data binding and view model. The constructor registers a context-available listener that
 * calls inject() during onCreate, and the injected flag turns any later call into a no-op. The
 * instance is handed to the component as a SplashActivity.
 */
package com.belvavik.android.presentation.ui.splash;

import app.notifications.SplashComponent;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class SplashInjectingActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected = false;

    public SplashInjectingActivity(Class<VM> viewModelClass) {
        super(viewModelClass);
        _internalAddInjectionListener();
    }

    private void _internalAddInjectionListener(){
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    @Override
    public void inject() {
        if (injected){
            return;
        }
        // Setting the flag before the component call means a repeated call from the listener or a
        // subclass returns without injecting again.
        injected = true;

        ((SplashComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                (SplashActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
