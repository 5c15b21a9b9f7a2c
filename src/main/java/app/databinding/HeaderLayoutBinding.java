/*
 * View binding for header_layout, whose root is a RelativeLayout. Both inflate methods inflate the
 * layout and pass its root to bind. bind finds the header text by id and throws with the missing
 * view's resource name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belvavik.android.presentation.views.CustomFontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.di.Id;
import app.di.ResourceIdsB;

public final class HeaderLayoutBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final RelativeLayout contentLayout;

  public final CustomFontText headerText;

  public HeaderLayoutBinding(
      RelativeLayout rootLayout,
      RelativeLayout contentLayout,
      CustomFontText headerText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static HeaderLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent there are no parent layout params, so the layout root's XML layout
    // attributes are not turned into params.
    return inflateAttached(inflater, null, false);
  }

  public static HeaderLayoutBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsB.header_layout, parent, false);
    // Attaching only after inflating keeps the returned binding's root as the inflated view. A
    // null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderLayoutBinding bind(View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // contentLayout is the root view itself, not a child, so contentLayout and rootLayout point
      // at the same object. A root of another type throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;
      id = Id.title_small;
      CustomFontText headerText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new HeaderLayoutBinding((RelativeLayout) rootView, contentLayout, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
