/*
 * Wires Dagger Hilt injection into the help web view activity. Its constructor adds a
 * context-available listener whose callback runs inject. inject takes the component from this
 * object and injects it as a HelpWebViewActivity, so the concrete subclass must be that type.
 */
package com.belvavik.android.presentation.ui.profile.help;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import help.HelpWebViewActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HelpWebViewActivityInjector<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {

    public boolean injected = false;

    /**
     * Forwards the class to the superclass.
     */
    public HelpWebViewActivityInjector(Class clazz) {
        super(clazz);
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
        // Only the first call injects; later calls, such as a second context callback, return
        // here.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HelpWebViewActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HelpWebViewActivity) UnsafeCasts.unsafeCast(this));
    }
}
