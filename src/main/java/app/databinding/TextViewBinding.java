/*
 * View binding for text_view, whose root is itself the single text view, so the binding holds just
 * that view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvavik.android.presentation.views.CustomFontText;

import androidx.viewbinding.ViewBinding;
import app.di.ResourceIdsB;

public final class TextViewBinding implements ViewBinding {
  public final CustomFontText rootText;

  public TextViewBinding(CustomFontText rootText) {
    this.rootText = rootText;
  }

  @Override
  public CustomFontText getRoot() {
    return rootText;
  }

  public static TextViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsB.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextViewBinding bind(View rootView) {
    // With no child lookups, a null root would otherwise be cast and stored without error, so it
    // is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than CustomFontText throws ClassCastException here.
    return new TextViewBinding((CustomFontText) rootView);
  }
}
