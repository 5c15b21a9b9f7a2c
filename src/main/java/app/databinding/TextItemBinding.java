/*
 * Holds a single text view for data-binding subclasses such as BannerBinding, and loads one fixed
 * layout through the library's inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
  public final CustomFontText text;

  public TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontText text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public static TextItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The one-argument path calls DataBindingUtil.getDefaultComponent() and then delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static TextItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The library picks the concrete class for this layout, and the cast fails if that class is
    // not a TextItemBinding.
    return (TextItemBinding)inflateInternal(inflater, Layout.text_item, root, attachToRoot, component);
  }
}
