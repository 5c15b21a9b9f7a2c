/*
 * Gives typed access to a video item layout: a profile image, the custom video player, title and
 * subtitle text, thumbnail and play images, a controls row and a divider. inflate creates the
 * layout and delegates to bind, which finds eight children by id and throws on the first one it
 * cannot find. The root fills two fields, root and containerLayout, which therefore always refer
 * to the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.Id;
import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.player.CustomVideoPlayer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding3 implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView profileImage;

  public final CustomVideoPlayer videoPlayer;

  public final AppCompatTextView titleText;

  public final ImageView thumbnailImage;

  public final ImageView playImage;

  public final LinearLayout controlsLayout;

  public final ConstraintLayout containerLayout;

  public final View dividerView;

  public final AppCompatTextView subtitleText;

  public VideoPlayerBinding3(ConstraintLayout root,
      AppCompatImageView profileImage, CustomVideoPlayer videoPlayer,
      AppCompatTextView titleText, ImageView thumbnailImage,
      ImageView playImage, LinearLayout controlsLayout,
      ConstraintLayout containerLayout, View dividerView,
      AppCompatTextView subtitleText) {
    this.root = root;
    this.profileImage = profileImage;
    this.videoPlayer = videoPlayer;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.playImage = playImage;
    this.controlsLayout = controlsLayout;
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and is not attached.
   */
  public static VideoPlayerBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding afterwards lets bind run on the item root itself
   * rather than on the parent, which inflate returns when it attaches.
   */
  public static VideoPlayerBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsB.video_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so the exception after the labeled block names the view
   * that was not found; if video_play_image is absent, the controls, divider and subtitle lookups
   * never run.
   */
  public static VideoPlayerBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = Id.video_profile_image;
      AppCompatImageView profileImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = Id.video_player;
      CustomVideoPlayer videoPlayer = (CustomVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = Id.video_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Id.video_thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = Id.video_play_image;
      ImageView playImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = Id.video_controls_layout;
      LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // containerLayout is the root itself, cast to ConstraintLayout rather than found by id; id
      // is not updated here, and a root of another type throws ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = Id.video_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = Id.video_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // containerLayout appears twice, once as the root and once as the containerLayout field.
      return new VideoPlayerBinding3(containerLayout, profileImage, videoPlayer,
          titleText, thumbnailImage, playImage, controlsLayout, containerLayout, dividerView,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
