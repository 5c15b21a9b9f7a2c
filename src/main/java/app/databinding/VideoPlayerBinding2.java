/*
 * View binding for the video player layout. inflate creates the layout, and bind looks up eight
 * required children by id. If one is missing, bind throws an exception that names the first
 * missing id. The root is stored twice, as rootView and as container, and both refer to the same
 * ConstraintLayout instance. The one-argument inflate returns a detached view with no parent to
 * supply layout parameters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.Layout;

import com.belvavik.android.presentation.views.player.CustomVideoPlayer;

public final class VideoPlayerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final CustomVideoPlayer videoPlayer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Refers to the same object as rootView, because bind takes both from the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView priceText;

  public VideoPlayerBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView thumbnail,
      @NonNull CustomVideoPlayer videoPlayer, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.videoPlayer = videoPlayer;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.container = container;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflation; attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(Layout.videoPlayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding2 bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view for the
    // message below.
    int id;
    missingId: {
      id = Id.videoThumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = Id.videoPlayer;
      CustomVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = Id.videoTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Id.videoContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, so it is never reported
      // missing; a root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = Id.videoDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Id.videoSubtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Id.videoTime;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = Id.videoPrice;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // All eight lookups succeeded. When several views are absent, the lookup order decides which
      // id is reported.
      return new VideoPlayerBinding2((ConstraintLayout) rootView, thumbnail, videoPlayer,
          titleText, contentLayout, container, divider, subtitleText, timeText, priceText);
    }
    // getResourceName converts the numeric id into its resource name so that the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
