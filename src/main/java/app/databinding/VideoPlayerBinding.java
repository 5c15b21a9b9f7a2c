/*
 * Wraps a layout that holds one media3 PlayerView under a ConstraintLayout root; inflate() loads
 * the layout and bind() finds the player by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.di.Id;
import app.di.Layout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final PlayerView playerView;

  public VideoPlayerBinding(ConstraintLayout rootLayout, PlayerView playerView) {
    this.rootLayout = rootLayout;
    this.playerView = playerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View v = inflater.inflate(Layout.video_player, parent, false);
    if (attachToParent) parent.addView(v);
    return bind(v);
  }

  public static VideoPlayerBinding bind(View rootView) {
    int id;
    // There is only one lookup here: a missing player_view leaves id set to its id, and the block
    // exits to the exception below.
    missingId: {
      id = Id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VideoPlayerBinding((ConstraintLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
