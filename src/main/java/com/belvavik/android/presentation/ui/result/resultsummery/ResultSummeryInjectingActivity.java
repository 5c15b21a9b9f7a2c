/*
 * Gives the result summary activity a one-time member injection from the Hilt-generated component,
 * typed by its data binding and view model. The constructor registers a context-available listener
 * that calls inject(). ComponentActivity dispatches that listener inside onCreate, so members are
 * injected before any subclass code that follows super.onCreate.
 */
package com.belvavik.android.presentation.ui.result.resultsummery;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import ui.results.ResultSummeryComponent;

public abstract class ResultSummeryInjectingActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
    public boolean injected = false;

    public ResultSummeryInjectingActivity(Class<VM> viewModelClass) {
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
        // Marking first makes any later call, explicit or from the listener, a no-op.
        injected = true;

        ((ResultSummeryComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                (ResultSummeryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
