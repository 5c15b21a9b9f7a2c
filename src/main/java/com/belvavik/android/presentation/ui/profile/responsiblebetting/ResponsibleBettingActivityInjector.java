package com.belvavik.android.presentation.ui.profile.responsiblebetting;

import android.content.Context;

import com.belvavik.android.presentation.ui.BaseActivity;

import responsiblebetting.ResponsibleBettingActivityComponent;

import Lb.c_2;
import Lb.e_2;

/**
 * Subclasses are injected once, as soon as a Context becomes available; unlike its siblings this
 * base takes no class argument.
 */
public abstract class ResponsibleBettingActivityInjector extends BaseActivity {

    public boolean injected = false;

    public ResponsibleBettingActivityInjector() {
        // Registering in the constructor ensures the listener exists before the activity receives
        // its Context.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag makes inject() idempotent, so a second Context-available callback or a direct
        // call never injects twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ResponsibleBettingActivityComponent) ((c_2) e_2.a(this)).generatedComponent()).inject((ResponsibleBettingActivity) e_2.a(this));
    }
}
