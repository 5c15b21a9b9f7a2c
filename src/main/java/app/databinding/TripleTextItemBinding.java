/*
 * View binding for a row with two icons and three text views. inflate creates the row from
 * ResourceIdsB.tripleTextItem, attaches it to the parent when asked, and passes it to bind. bind
 * looks up the five children in a fixed order and returns a binding only when all of them exist.
 * Otherwise it throws with the resource name of the first missing ID.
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

public final class TripleTextItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView iconStart;

  public final AppCompatImageView iconEnd;

  public final CustomFontText titleText;

  public final CustomFontText subtitleText;

  public final CustomFontText valueText;

  public TripleTextItemBinding(final RelativeLayout rootView,
      final AppCompatImageView iconStart, final AppCompatImageView iconEnd,
      final CustomFontText titleText, final CustomFontText subtitleText,
      final CustomFontText valueText) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TripleTextItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens separately below. That
    // step needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(ResourceIdsB.tripleTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TripleTextItemBinding bind(final View rootView) {
    // Tracks the ID being looked up, so the exception can name the first view not found.
    int id;
    // Lookups run in the order itemIcon, itemEndIcon, itemTitle, itemSubtitle, itemValue. For
    // example, if itemEndIcon is missing, the break happens with id equal to Id.itemEndIcon and
    // the later views are never searched.
    missingId: {
      id = Id.itemIcon;
      final AppCompatImageView iconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }
      id = Id.itemEndIcon;
      final AppCompatImageView iconEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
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
      // Casts the root to RelativeLayout; any other root type throws ClassCastException.
      return new TripleTextItemBinding((RelativeLayout) rootView, iconStart, iconEnd, titleText, subtitleText, valueText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
