/*
 * Holds the single text view for bindings of one-label layouts. The subclass looks the view up and
 * passes it to this constructor, which stores it once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;

public abstract class SingleTextBindingBase extends ViewDataBinding {
  public SingleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontText titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public final CustomFontText titleText;
}
