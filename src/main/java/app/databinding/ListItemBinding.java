/*
 * Wraps a list-item layout for view binding. inflate() loads the layout, and bind() looks up seven
 * required child views by id, building the binding only when it finds all of them. bind() checks
 * the ids in a fixed order and stops at the first missing one; the id variable still holds that
 * id, and its resource name goes into the thrown NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.Id;
import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final AppCompatImageView imageView;

  public final LinearLayout longPressView;

  public final RelativeLayout topPressView;

  public final CustomFontText textView;

  public final CustomFontText textView2;

  public final View textView3;

  public final View textView4;

  public ListItemBinding(RelativeLayout rootLayout, AppCompatImageView imageView,
      LinearLayout longPressView, RelativeLayout topPressView, CustomFontText textView,
      CustomFontText textView2, View textView3, View textView4) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.longPressView = longPressView;
    this.topPressView = topPressView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent still supplies
    // layout parameters. parent must be non-null when attachToParent is true.
    View v = inflater.inflate(Layout.list_item, parent, false);
    if (attachToParent) parent.addView(v);
    return bind(v);
  }

  public static ListItemBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor. For example,
    // if long_press_layout is absent, the block exits with id set to that id and the lookups after
    // it never run.
    missingId: {
      id = Id.item_image;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.long_press_layout;
      LinearLayout longPressView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (longPressView == null) {
        break missingId;
      }

      id = Id.top_press_layout;
      RelativeLayout topPressView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPressView == null) {
        break missingId;
      }

      id = Id.primary_text;
      CustomFontText textView = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Id.secondary_text;
      CustomFontText textView2 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = Id.top_divider;
      View textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = Id.bottom_divider;
      View textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListItemBinding((RelativeLayout) rootView, imageView, longPressView, topPressView,
          textView, textView2, textView3, textView4);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
