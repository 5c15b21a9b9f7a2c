/*
 * View binding for a row with an icon and three text views. inflate creates the row from
 * ResourceIdsB.item_leg, optionally attaches it, and hands it to bind. bind looks up each required
 * child by ID and fails fast with the ID's resource name when one is absent. The result exposes
 * the root and children as final fields and holds no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageThreeTextBinding2 implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView icon;

  public final CustomFontText titleText;

  public final CustomFontText subtitleText;

  public final CustomFontText valueText;

  public ImageThreeTextBinding2(final RelativeLayout rootView,
      final AppCompatImageView icon, final CustomFontText titleText,
      final CustomFontText subtitleText, final CustomFontText valueText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImageThreeTextBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with attach set to false gives the row layout params from that parent
    // without adding it. Attaching is a separate step below, and it needs a non-null parent when
    // attachToParent is true.
    final View root = inflater.inflate(ResourceIdsB.item_leg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageThreeTextBinding2 bind(final View rootView) {
    int id;
    // The id variable holds the ID just tried, so a break names the missing view. For example, if
    // itemIcon and itemTitle are found but itemSubtitle is not, the message carries the resource
    // name of Id.itemSubtitle. The return inside this block is reached only when all four lookups
    // succeed.
    missingId: {
      id = Id.itemIcon;
      final AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = Id.itemTitle;
      final CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = Id.itemSubtitle;
      final CustomFontText subtitleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = Id.itemValue;
      final CustomFontText valueText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      return new ImageThreeTextBinding2((RelativeLayout) rootView, icon, titleText, subtitleText,
          valueText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
