/*
 * Gives AboutUsActivity one-time member injection: the no-argument constructor registers a
 * context-available listener, and its callback calls inject, which passes this activity to
 * AboutUsActivity_GeneratedInjector.
 */
package com.belvavik.android.presentation.ui.profile.aboutus;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import S7.AboutUsActivity_GeneratedInjector;

import android.content.Context;

import com.belvavik.android.presentation.ui.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_AboutUsActivity extends BaseActivity {

  public boolean injected = false;

  public Hilt_AboutUsActivity() {
    super();
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_AboutUsActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Marked before injecting, so repeat calls skip; the component comes from this activity cast
      // to GeneratedComponentManagerHolder, which it must implement.
      injected = true;
      ((AboutUsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectAboutUsActivity((AboutUsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
