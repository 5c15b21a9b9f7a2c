package com.belvavik.android.presentation.ui.profile.contact;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;

import contact.ContactActivityComponent;

import Lb.c_2;
import Lb.e_2;

/**
 * Subclasses are injected once, as soon as a Context becomes available, so fields are set before
 * the subclass body of onCreate uses them.
 */
public abstract class ContactActivityInjector extends BindingViewModelActivity {

    public boolean injected = false;

    public ContactActivityInjector(Class clazz) {
        super(clazz);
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
        ((ContactActivityComponent) ((c_2) e_2.a(this)).generatedComponent()).inject((ContactActivity) e_2.a(this));
    }
}
