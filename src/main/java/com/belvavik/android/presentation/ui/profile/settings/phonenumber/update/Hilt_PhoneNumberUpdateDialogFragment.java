/*
 * Gives the phone number update dialog fragment Dagger Hilt injection and Hilt-backed view model
 * factories. ensureContext creates, on first use only, a Hilt context wrapper around the host
 * context. onAttach then calls injectFragment, which gets the component through a lazily created
 * FragmentComponentManager and injects this instance as a PhoneNumberUpdateDialogFragment.
 * getContext and onGetLayoutInflater expose the wrapper, and guards on the wrapper and the
 * injected flag make repeated attach calls harmless.
 */
package com.belvavik.android.presentation.ui.profile.settings.phonenumber.update;

import update.PhoneNumberUpdateDialogFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PhoneNumberUpdateDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Volatile pairs with the lock below: the first null check avoids locking, and the second
     * stops two threads from each building a manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hiltContextReady;
    public boolean injected = false;

    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken from the library flag at wrapping time; if true, getContext still returns the
            // old wrapper when the host context has become null.
            this.hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, callers get null, as a plain detached fragment
        // would give them.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        // Set before the component call, so a second attach, or the nested onAttach call, skips
        // injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PhoneNumberUpdateDialogFragmentComponent) generatedComponent()).inject((PhoneNumberUpdateDialogFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Context context) {
        // In AndroidX this also reaches onAttach(Activity) when an activity hosts the fragment,
        // which does the real work; the lines below are then no-ops.
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper lets inflated views reach this fragment's Hilt
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is created once, so attaching to another activity afterwards throws
        // IllegalStateException instead of using the old wrapper.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }
}
