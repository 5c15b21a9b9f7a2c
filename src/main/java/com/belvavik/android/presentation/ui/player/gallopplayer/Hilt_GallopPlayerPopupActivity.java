/*
 * Gives GallopPlayerPopupActivity one-time member injection on top of BaseActivity, started by a
 * context-available listener that the no-argument constructor registers.
 */
package com.belvavik.android.presentation.ui.player.gallopplayer;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import P7.GallopPlayerPopupActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_GallopPlayerPopupActivity extends BaseActivity {

  public boolean injected = false;

  public Hilt_GallopPlayerPopupActivity() {
    super();
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_GallopPlayerPopupActivity.this.inject();
      }
    });
  }

  /**
   * Called by the listener; the component comes from this activity cast to
   * GeneratedComponentManagerHolder, so the activity must implement that interface.
   */
  @Override
  public void inject() {
    if (!injected) {
      // Setting the flag first turns repeat calls into no-ops.
      injected = true;
      ((GallopPlayerPopupActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectGallopPlayerPopupActivity((GallopPlayerPopupActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
