/*
 * View binding for a row with two text views that binds only to a view that already exists; it has
 * no inflate method. bind looks up both texts by id and throws, naming the missing id, if either
 * is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;

public final class TwoTextRowBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public TwoTextRowBinding2(LinearLayout rootView,
      AppCompatTextView firstText, AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoTextRowBinding2 bind(View rootView) {
    // a failed lookup leaves the block with the id of the missing view
    int id;
    // Example: if the first text is found but the second is not, id holds Id.rowSecondText and the
    // message names that resource.
    missingId: {
      id = Id.rowFirstText;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Id.rowSecondText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new TwoTextRowBinding2((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
