/*
 * Holds the views of a two-screen form layout for a data-binding subclass to fill: two buttons, an
 * edit text, an image, two linear layouts and two text views. The static inflate overloads load
 * one fixed layout through the library's inflateInternal, which picks the concrete binding class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class is abstract, so instances come from inflate() or from a subclass such as
 * LoginFormBinding4.
 */
public abstract class FormBinding3 extends ViewDataBinding {
  public final AppCompatButton button;

  public final AppCompatButton button2;

  public final AppCompatEditText editText;

  public final AppCompatImageView imageView;

  public final LinearLayout loginFormScreen1;

  public final LinearLayout loginFormScreen2;

  public final CustomFontText text;

  public final CustomFontText text2;

  /**
   * The subclass has already found and cast these views. This constructor passes the root and the
   * observed-field count to ViewDataBinding and then only stores the views.
   */
  public FormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, AppCompatButton button2, AppCompatEditText editText,
      AppCompatImageView imageView, LinearLayout loginFormScreen1, LinearLayout loginFormScreen2,
      CustomFontText text, CustomFontText text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.editText = editText;
    this.imageView = imageView;
    this.loginFormScreen1 = loginFormScreen1;
    this.loginFormScreen2 = loginFormScreen2;
    this.text = text;
    this.text2 = text2;
  }

  public static FormBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component after calling DataBindingUtil.getDefaultComponent().
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FormBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates Layout.dialog_tjk_save_coupon. The cast fails if the result is not a FormBinding3.
    return (FormBinding3)inflateInternal(inflater, Layout.dialog_tjk_save_coupon, root, attachToRoot, component);
  }
}
