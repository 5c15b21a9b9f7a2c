/*
 * Data-binding holder for the button_container layout. It keeps the inflated action button and its
 * frame layout as final fields, and its static inflate methods build instances through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvavik.android.presentation.views.CustomFontButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.di.ResourceIdsB;

public abstract class ButtonContainerBinding2 extends ViewDataBinding {
  public final CustomFontButton actionButton;

  public final FrameLayout containerLayout;

  /**
   * Hands the binding component, root and local observable field count to ViewDataBinding, then
   * stores the two views.
   */
  public ButtonContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontButton actionButton, FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
  }

  public static ButtonContainerBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ButtonContainerBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the
    // view is also added to root.
    return (ButtonContainerBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.button_container, root, attachToRoot, component);
  }
}
