/*
 * Binds the action-bar layout by resolving its bar and title views once and holding them as final
 * fields. The inflate methods create the view tree and pass it to bind. bind looks up each child
 * by id and throws if one is absent, so a returned binding always holds non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;

public final class ActionBarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CustomActionBarView actionBar;

  public final CustomFontText titleText;

  public ActionBarBinding(RelativeLayout rootView, CustomActionBarView actionBar,
      CustomFontText titleText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.titleText = titleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no layout params from a container.
   */
  public static ActionBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIdsB.actionBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionBarBinding bind(View rootView) {
    // a failed lookup leaves the block with the id of the missing view
    int id;
    // Example: if the bar is found but the title is not, the block exits with id holding
    // Id.actionBarTitle, and the exception names that resource.
    missingId: {
      id = Id.actionBar;
      CustomActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = Id.actionBarTitle;
      CustomFontText titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActionBarBinding((RelativeLayout) rootView, actionBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
