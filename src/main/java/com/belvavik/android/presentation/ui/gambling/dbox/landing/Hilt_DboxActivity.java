/*
 * Hilt base for DboxActivity on ViewModelActivity. The constructor schedules inject() for when the
 * activity gets its context, and inject() hands this instance to injectDboxActivity on the
 * component cast to Dbox_DboxActivity_GeneratedInjector.
 */
package com.belvavik.android.presentation.ui.gambling.dbox.landing;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dboxlanding.Dbox_DboxActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.ViewModelActivity;

public abstract class Hilt_DboxActivity extends ViewModelActivity {
  public boolean injected = false;

  public Hilt_DboxActivity(Class viewModelClass) {
    super(viewModelClass);
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // Checked and set before the component call, so the injection runs at most once per activity
    // instance.
    if (!injected) {
      injected = true;
      ((Dbox_DboxActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDboxActivity((DboxActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
