/*
 * Base for the coupon list fragment that connects it to Hilt's fragment component. On attach it
 * wraps the host context in a component-aware wrapper, lazily builds a FragmentComponentManager,
 * and asks the resulting CouponListComponent to inject the concrete CouponListFragment.
 * getContext, the layout inflater and the default view model factory all go through the same
 * component, so views and view models see the fragment's bindings.
 */
package com.belvavik.android.presentation.ui.coupons;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belvavik.android.presentation.ui.BaseFragmentWithViewModel;

import coupons.CouponListComponent;

public abstract class Hilt_CouponListFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragmentWithViewModel<DB, VM> implements GeneratedComponentManager {
    /**
     * Wrapper around the host context, created once by initContext and returned by getContext from
     * then on.
     */
    public ContextWrapper componentContext;
    public boolean contextCreated;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_CouponListFragment(Class cls) {
        super(cls);
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attachment, or after detachment when the context fix is enabled, contextCreated
        // is false and the base context is null, so null is returned instead of a stale wrapper.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock keeps two racing threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void injectFragment() {
        // Both onAttach overloads may run for one attachment, and this flag makes injection happen
        // only once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CouponListComponent) generatedComponent()).injectCouponListFragment((CouponListFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException if the fragment already holds a wrapper for a different
        // activity, which happens when a retained fragment is attached again.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
