/*
 * View binding for a layout whose root is a single text view, so the rootView and firstText fields
 * refer to the same object. inflate creates the view and passes it to bind, which checks for null
 * and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;

public final class SingleTextBinding implements ViewBinding {
  public final CustomFontText rootView;

  public final CustomFontText firstText;

  public SingleTextBinding(CustomFontText rootView, CustomFontText firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @Override
  public CustomFontText getRoot() {
    return rootView;
  }

  public static SingleTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. With attachToParent true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(ResourceIdsB.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextBinding bind(View rootView) {
    // Null is rejected first; a non-null root of another view type fails the cast below with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // the root view is the text view itself
    CustomFontText firstText = (CustomFontText) rootView;
    return new SingleTextBinding(firstText, firstText);
  }
}
