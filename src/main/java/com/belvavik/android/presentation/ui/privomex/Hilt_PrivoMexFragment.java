/*
 * Gives PrivoMexFragment a lazily built FragmentComponentManager and injects its members once it
 * attaches: each onAttach overload ensures the context wrapper exists, then calls injectIfNeeded.
 * getContext and onGetLayoutInflater hand out contexts wrapped with this fragment.
 */
package com.belvavik.android.presentation.ui.privomex;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import Q7.PrivoMexFragment_GeneratedInjector;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belvavik.android.presentation.ui.BaseFragmentWithViewModel;

/**
 * Base for PrivoMexFragment that owns its component and wraps its context so dependencies
 * resolve through the fragment's component.
 */
public abstract class Hilt_PrivoMexFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragmentWithViewModel<DB, VM> implements GeneratedComponentManagerHolder {

  public ContextWrapper contextWrapper;

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context; while it is
   * false, getContext returns null whenever the superclass context is null.
   */
  public boolean contextInitialized_;

  /**
   * Read without the lock in componentManager; volatile makes a manager written under the lock
   * visible to those reads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PrivoMexFragment(Class viewModelClazz) {
    super(viewModelClazz);
  }

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper; later calls keep it even if the host context
    // changes, which onAttach(Activity) checks.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized_ = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInitialized_) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories.getFragmentFactory as its
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a context wrapped with this fragment, not
    // the plain inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)
        );
  }

  public final FragmentComponentManager componentManager() {
    // The outer check skips the lock once a manager exists; the inner one stops two threads from
    // both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    // Setting the flag first keeps injection to one run even if both onAttach overloads are called
    // during attachment.
    if (!injected) {
      injected = true;
      ((PrivoMexFragment_GeneratedInjector) generatedComponent()).injectPrivoMexFragment(
          (PrivoMexFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper exists from an earlier attach, its activity must be the one now attaching;
    // otherwise checkState fails with the given message.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
}
