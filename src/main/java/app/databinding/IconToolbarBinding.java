/*
 * Declares the data-binding base for the icon toolbar layout, keeping its six bound views in final
 * fields, and offers static inflate entry points through which ViewDataBinding builds the concrete
 * binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * An abstract binding for the icon toolbar layout. The concrete instance is created by ViewDataBinding.inflateInternal
 * from the layout.
 */
public abstract class IconToolbarBinding extends ViewDataBinding {
  public final CustomIconButton iconButton;

  public final LinearLayout startLayout;

  public final LinearLayout endLayout;

  public final CustomFontText titleText;

  public final CustomFontText subtitleText;

  public final CustomFontText captionText;

  /**
   * The binding component, root and local field count go to ViewDataBinding unchanged; the six
   * views are stored exactly as passed, with no null checks.
   */
  public IconToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomIconButton iconButton, LinearLayout startLayout, LinearLayout endLayout,
      CustomFontText titleText, CustomFontText subtitleText, CustomFontText captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconButton = iconButton;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  public static IconToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The overload without a component calls DataBindingUtil.getDefaultComponent() and then passes a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static IconToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result of inflateInternal is cast to this type, so a layout bound to any other binding
    // class throws ClassCastException here.
    return (IconToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.icon_toolbar, root, attachToRoot, component);
  }
}
