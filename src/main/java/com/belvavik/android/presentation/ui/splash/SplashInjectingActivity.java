package com.belvavik.android.presentation.ui.splash;

import app.notifications.SplashComponent;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;

/**
 * Base for the splash screen that requests its own member injection once the activity gets a
 * context.
 */
public abstract class SplashInjectingActivity extends BindingViewModelActivity {
    public boolean injected = false;

    public SplashInjectingActivity(Class<?> viewModelClass) {
        super(viewModelClass);
        // Registering in the constructor lets injection finish before onCreate.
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
        // The flag makes repeated calls return without injecting again.
        if (injected){
            return;
        }
        injected = true;

        ((SplashComponent) ((Lb.c_2) Lb.e_2.a(this)).generatedComponent()).inject(
                (SplashActivity) Lb.e_2.a(this));
    }
}
