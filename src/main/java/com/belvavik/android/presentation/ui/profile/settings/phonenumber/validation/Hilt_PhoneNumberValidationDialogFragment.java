package com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation;

import user.PhoneNumberValidationDialogFragmentComponent;

import Fb.a_2;

import Jb.f_2;

import Lb.c_2;
import Lb.d_2;
import Lb.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PhoneNumberValidationDialogFragment extends DialogFragment implements c_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hiltContextReady;
    public boolean injected = false;

    /**
     * Wraps the host context once; later attaches reuse the same wrapper, so it stays tied to the
     * first activity.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.hiltContextReady = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, with no ready context, this returns null like a plain Fragment instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so view models for this fragment can be created from the
        // component.
        return Ib.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside the lock stops two threads from creating two managers.
     */
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Runs from both onAttach overloads; the flag keeps the second call from injecting again.
     */
    public void injectFragment() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PhoneNumberValidationDialogFragmentComponent) generatedComponent()).inject((PhoneNumberValidationDialogFragment) e_2.a(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapped context must exist before injection, because the component is built from it.
        ensureContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context carrying this fragment's component, not only the
        // activity's.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a first attach or a reattach to the same activity passes; a retained fragment moved
        // to a new activity would keep a stale wrapper.
        d_2.c(this.componentContext == null || f_2.d(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }
}
