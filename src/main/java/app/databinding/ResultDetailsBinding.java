/*
 * Gives typed access to the results summary views: inflate builds the layout and hands it to bind,
 * which looks up each required child by id in a fixed order, fails on the first missing one, and
 * builds the binding from casts of the found views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavik.android.R;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the jackpot and tevzi summary row of the race results (item_result_details): the payout
 * key/value pairs, their "no result" texts, the jackpot description card and the "all results"
 * button.
 */
public final class ResultDetailsBinding implements ViewBinding {
  public final LinearLayout root;

  public final CustomFontText tevziKeyText;

  public final CustomFontText tevziValueText;

  public final CustomFontText tevziNotResultText;

  public final CustomFontText jackpotKeyText;

  public final CustomFontText jackpotValueText;

  public final CustomFontText jackpotNotResultText;

  public final MaterialCardView descCardView;

  public final CustomFontText jackpotDescText;

  public final CustomFontButton actionButton;

  private ResultDetailsBinding(LinearLayout root, CustomFontText tevziKeyText,
      CustomFontText tevziValueText, CustomFontText tevziNotResultText,
      CustomFontText jackpotKeyText, CustomFontText jackpotValueText,
      CustomFontText jackpotNotResultText, MaterialCardView descCardView,
      CustomFontText jackpotDescText, CustomFontButton actionButton) {
    this.root = root;
    this.tevziKeyText = tevziKeyText;
    this.tevziValueText = tevziValueText;
    this.tevziNotResultText = tevziNotResultText;
    this.jackpotKeyText = jackpotKeyText;
    this.jackpotValueText = jackpotValueText;
    this.jackpotNotResultText = jackpotNotResultText;
    this.descCardView = descCardView;
    this.jackpotDescText = jackpotDescText;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ResultDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so layout params still come from parent; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_result_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResultDetailsBinding bind(View rootView) {
    // The order of these ids fixes each view's index in the constructor call below; adding a view
    // means keeping both lists in step.
    int[] ids = {R.id.tevziKeyText, R.id.tevziValueText, R.id.tevziNotResultText,
        R.id.jackpotKeyText, R.id.jackpotValueText, R.id.jackpotNotResultText,
        R.id.descCardView, R.id.jackpotDescText, R.id.actionButton};
    // One slot per id, filled in the same order.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches the root's descendants, not the root itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Example: without jackpotDescText the message carries that id's resource name, and no
        // binding is returned.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root is cast to LinearLayout, so bind throws ClassCastException if the layout's root is
    // another type.
    return new ResultDetailsBinding((LinearLayout) rootView, (CustomFontText) views[0],
        (CustomFontText) views[1], (CustomFontText) views[2], (CustomFontText) views[3],
        (CustomFontText) views[4], (CustomFontText) views[5], (MaterialCardView) views[6],
        (CustomFontText) views[7], (CustomFontButton) views[8]);
  }
}
