/*
 * Gives HorseDetailsFragment a Hilt component and injects it when the fragment attaches.
 * componentManager builds one FragmentComponentManager lazily, and generatedComponent reads the
 * component from it. Both onAttach overloads wrap the host context and then call injectIfNeeded,
 * which casts the component to the generated injector. getContext, the layout inflater and the
 * default ViewModel factory are all replaced by Hilt-aware versions.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import detail.HorseDetailsFragment_GeneratedInjector;

public abstract class Hilt_HorseDetailsFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Both onAttach overloads call injectIfNeeded, so this flag limits injection to the first call.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking on the volatile field: if two threads race, both still get one manager.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * The wrapper is created once per instance; later calls and attaches reuse it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null and null is returned. After detach, the old
    // wrapper is still returned only when the fix flag reports disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((HorseDetailsFragment_GeneratedInjector) this.generatedComponent()).injectHorseDetailsFragment(UnsafeCasts.<HorseDetailsFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The check runs before initializeComponentContext. A wrapper kept from an earlier attach must
    // belong to this same activity, or checkState throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentLock = new Object();
}
