/*
 * View binding for a row holding one text view. inflate and inflateAndAttach create the row from
 * ResourceIdsB.singleTextItem and pass it to bind. bind finds the Id.primaryText child and fails
 * with that ID's resource name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CustomFontText titleText;

  public SingleTextItemBinding(final RelativeLayout rootView,
      final CustomFontText titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SingleTextItemBinding inflate(final LayoutInflater inflater) {
    // A null parent means the row gets no layout params from a parent and is not attached.
    return inflateAndAttach(inflater, null, false);
  }

  public static SingleTextItemBinding inflateAndAttach(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    final View root = inflater.inflate(ResourceIdsB.singleTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextItemBinding bind(final View rootView) {
    int id;
    missingId: {
      id = Id.primaryText;
      final CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SingleTextItemBinding((RelativeLayout) rootView, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
