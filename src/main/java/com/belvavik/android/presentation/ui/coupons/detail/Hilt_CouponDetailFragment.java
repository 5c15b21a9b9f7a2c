/*
 * Hilt base for CouponDetailFragment that gives the fragment a component-aware context and injects
 * it on attach. Both onAttach overloads wrap the host context once in componentContext and then
 * call injectFragment. injectFragment takes the component from a lazily built
 * FragmentComponentManager and casts it to CouponComponent. getContext and onGetLayoutInflater
 * hand out the wrapped context instead of the raw one, and the default view model factory is
 * replaced by Hilt's fragment factory.
 */
package com.belvavik.android.presentation.ui.coupons.detail;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belvavik.android.presentation.ui.BaseFragmentWithViewModel;

import coupon.CouponComponent;

public abstract class Hilt_CouponDetailFragment<DB extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseFragmentWithViewModel<DB, VM>
    implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix when the wrapper is created; when true, getContext keeps
   * returning the wrapper after the host context is gone.
   */
  public boolean contextFallbackAllowed;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CouponDetailFragment(Class<VM> viewModelClass) {
    super(viewModelClass);
  }

  // Wraps the host context once, the first time it is needed.
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFallbackAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before the first attach, contextFallbackAllowed is still false, so this returns null. After
    // a detach it returns null only when the fallback is off; otherwise it returns the wrapper
    // kept from the earlier attach.
    if (super.getContext() == null && !contextFallbackAllowed) {
      return null;
    }
    initContext();
    return componentContext;
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects the fragment's dependencies once.
   */
  public void injectFragment() {
    if (!injected) {
      // The flag is set before the component call, so attaching again does not inject a second
      // time.
      injected = true;
      ((CouponComponent) generatedComponent()).injectCouponDetailFragment((CouponDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper left from an earlier attach must point at the same activity; reattaching to a
    // different activity fails this check.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater with a wrapped context so views inflated by this fragment see the Hilt
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
