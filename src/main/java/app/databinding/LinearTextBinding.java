/*
 * View binding for a linear layout with two text views. inflate builds the view tree and hands it
 * to bind. bind finds both texts by id and throws, naming the missing id, if either is absent, so
 * a returned binding holds non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.ResourceIdsB;

public final class LinearTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public LinearTextBinding(LinearLayout rootView, AppCompatTextView firstText,
      AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached here; addView attaches it on
    // request, which needs a non-null parent.
    View root = inflater.inflate(ResourceIdsB.linearText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearTextBinding bind(View rootView) {
    // a failed lookup leaves the block with the id of the missing view
    int id;
    // If the first text is absent, the exception names Id.linearFirstText and the second lookup
    // never runs.
    missingId: {
      id = Id.linearFirstText;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Id.linearSecondText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LinearTextBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
