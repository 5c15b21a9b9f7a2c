/*
 * Wraps a profile-header layout for view binding. inflate() loads the layout, and bind() looks up
 * the avatar image, two text views and a divider beneath the root. The lookups run in a fixed
 * order inside a labelled block; the first one that returns null exits the block with id still
 * naming that view, and bind() then throws a NullPointerException with its resource name instead
 * of returning a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.Id;
import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding2 implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView avatarView;

  public final CustomFontText nameText;

  public final CustomFontText subtitleText;

  public final View divider;

  public ProfileHeaderBinding2(ConstraintLayout rootLayout, AppCompatImageView avatarView,
      CustomFontText nameText, CustomFontText subtitleText, View divider) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ProfileHeaderBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent only when asked. A null parent with
    // attachToParent true fails at addView.
    View v = inflater.inflate(Layout.profile_header, parent, false);
    if (attachToParent) parent.addView(v);
    return bind(v);
  }

  public static ProfileHeaderBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = Id.avatar_view;
      AppCompatImageView avatarView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = Id.name_text;
      CustomFontText nameText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Id.subtitle_text;
      CustomFontText subtitleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Id.divider;
      // The divider is kept as a plain View, so a view of any type with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
      return new ProfileHeaderBinding2((ConstraintLayout) rootView, avatarView, nameText, subtitleText,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
