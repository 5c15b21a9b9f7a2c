/*
 * View binding for the custom_text layout. inflate builds the view tree and hands its root to
 * bind, which finds the title child by id and throws if it is absent, so a returned binding holds
 * both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvavik.android.presentation.views.CustomFontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.di.Id;
import app.di.ResourceIdsB;

public final class CustomTextBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final CustomFontText titleText;

  public CustomTextBinding(LinearLayout rootLayout,
      CustomFontText titleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static CustomTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and attaching
    // separately keeps the inflated view as the binding root. With attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(ResourceIdsB.custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTextBinding bind(View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = Id.title;
      CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CustomTextBinding((LinearLayout) rootView, titleText);
    }
    // id still holds the lookup that failed, so the message names it, for example the full
    // resource name of Id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
