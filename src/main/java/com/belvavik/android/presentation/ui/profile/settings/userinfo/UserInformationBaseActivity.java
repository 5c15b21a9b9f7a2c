/*
 * Gives UserInformationActivity Hilt field injection as soon as its context is available. The
 * constructor registers a context-available listener that calls inject. inject takes the generated
 * component as a UserInformationActivityCallback and injects into this instance cast to
 * UserInformationActivity. A boolean flag limits injection to the first call.
 */
package com.belvavik.android.presentation.ui.profile.settings.userinfo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.UnsafeCasts;

import userinfo.UserInformationActivityCallback;

public abstract class UserInformationBaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BindingViewModelActivity<DB, VM> {
  public boolean injected = false;

  public UserInformationBaseActivity(Class<VM> cls) {
    super(cls);
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public void inject() {
    if (injected) return;
    // Set before injecting, so any repeat call returns at once, even after a failed injection.
    injected = true;
    ((UserInformationActivityCallback) ((dagger.hilt.internal.GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectUserInformationActivity((UserInformationActivity) UnsafeCasts.unsafeCast(this));
  }
}
