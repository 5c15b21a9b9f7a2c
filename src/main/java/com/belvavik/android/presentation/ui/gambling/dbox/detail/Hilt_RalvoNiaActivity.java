/*
 * Hilt base for RalvoNiaActivity on ViewModelActivity. It injects the activity once a context is
 * available, using the component obtained from this activity cast to
 * Dbox_RalvoNiaActivity_GeneratedInjector.
 */
package com.belvavik.android.presentation.ui.gambling.dbox.detail;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ralvonia.Dbox_RalvoNiaActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.ViewModelActivity;

public abstract class Hilt_RalvoNiaActivity extends ViewModelActivity {
  public boolean injected = false;

  public Hilt_RalvoNiaActivity(Class viewModelClass) {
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
    // The injected flag turns every call after the first into a no-op, so a repeated context
    // callback does not inject twice.
    if (!injected) {
      injected = true;
      ((Dbox_RalvoNiaActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRalvoNiaActivity((RalvoNiaActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
