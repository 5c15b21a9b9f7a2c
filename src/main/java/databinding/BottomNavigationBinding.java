/*
 * Finds the bar's five tab containers and their labels once, when the binding is built, and keeps
 * them in public fields next to the root. inflate is the only way to get a binding, since the
 * constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.di.R;

/**
 * View binding of bottom_navigation: five tabs, each a container with its label.
 */
public final class BottomNavigationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout homeTab;
  public final TextView homeLabel;
  public final LinearLayout predefinedTab;
  public final TextView predefinedLabel;
  public final LinearLayout bookTab;
  public final TextView bookLabel;
  public final LinearLayout resultTab;
  public final TextView resultLabel;
  public final LinearLayout couponsTab;
  public final TextView couponsLabel;

  /**
   * Each lookup searches the root's subtree by id; an id missing from the layout leaves its field
   * null.
   */
  private BottomNavigationBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.homeTab = rootView.findViewById(R.id.homeTab);
    this.homeLabel = rootView.findViewById(R.id.homeLabel);
    this.predefinedTab = rootView.findViewById(R.id.predefinedTab);
    this.predefinedLabel = rootView.findViewById(R.id.predefinedLabel);
    this.bookTab = rootView.findViewById(R.id.bookTab);
    this.bookLabel = rootView.findViewById(R.id.bookLabel);
    this.resultTab = rootView.findViewById(R.id.resultTab);
    this.resultLabel = rootView.findViewById(R.id.resultLabel);
    this.couponsTab = rootView.findViewById(R.id.couponsTab);
    this.couponsLabel = rootView.findViewById(R.id.couponsLabel);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout into parent (attached when attachToParent) and binds it. */
  public static BottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root, which the cast below
    // needs; true would return the parent instead. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.bottom_navigation, parent, false);
    if (attachToParent) {
      // The view is attached here only on request, so parent must not be null when attachToParent
      // is true.
      parent.addView(root);
    }
    return new BottomNavigationBinding((LinearLayout) root);
  }
}
