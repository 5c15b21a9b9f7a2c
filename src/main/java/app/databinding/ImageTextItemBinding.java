/*
 * Wraps a small item layout of an icon and a label, giving typed references to both and to the
 * root; inflate creates the layout and bind checks that both children exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.di.Id;
import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView icon;

  public final CustomFontText label;

  public ImageTextItemBinding(RelativeLayout root, ImageView icon,
      CustomFontText label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * A null parent means the inflated root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  public static ImageTextItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, so bind searches
    // the item rather than the parent.
    View root = inflater.inflate(ResourceIdsB.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is checked before the label, so when both are absent the exception names the icon's
   * id. The root must be a RelativeLayout or the cast at the end throws ClassCastException.
   */
  public static ImageTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = Id.item_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Id.item_label;
      CustomFontText label = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ImageTextItemBinding((RelativeLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
