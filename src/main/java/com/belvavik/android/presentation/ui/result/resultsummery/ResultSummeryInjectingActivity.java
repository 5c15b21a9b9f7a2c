package com.belvavik.android.presentation.ui.result.resultsummery;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;

import ui.results.ResultSummeryComponent;

/**
 * Base for the result summary screen that requests its own member injection once the activity gets
 * a context.
 */
public abstract class ResultSummeryInjectingActivity extends BindingViewModelActivity {
    public boolean injected = false;

    public ResultSummeryInjectingActivity(Class<?> viewModelClass) {
        super(viewModelClass);
        // Registering in the constructor lets the injection callback run before onCreate reads any
        // injected field.
        _internalAddInjectionListener();
    }

    private void _internalAddInjectionListener(){
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }


    @Override
    public void inject() {
        // The flag makes injection happen at most once per instance even if inject is called
        // again.
        if (injected){
            return;
        }
        injected = true;

        ((ResultSummeryComponent) ((Lb.c_2) Lb.e_2.a(this)).generatedComponent()).inject(
                (ResultSummeryActivity) Lb.e_2.a(this));
    }
}
