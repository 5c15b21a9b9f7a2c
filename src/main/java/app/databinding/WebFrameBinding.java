/*
 * Declares a binding base for a web frame layout holding an action button, a frame and a WebView;
 * its inflate methods let ViewDataBinding.inflateInternal build the layout and cast the binding to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebFrameBinding extends app.binding.BaseBinding {
  public final CustomFontButton actionButton;

  public final FrameLayout frameLayout;

  public final WebView webView;

  /**
   * The first three arguments are passed unchanged to BaseBinding; the three views are stored as
   * given.
   */
  public WebFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontButton actionButton, FrameLayout frameLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.frameLayout = frameLayout;
    this.webView = webView;
  }

  public static WebFrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The overload without a component calls DataBindingUtil.getDefaultComponent() and then passes a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static WebFrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // If the binding created for web_frame is not a WebFrameBinding, this cast throws
    // ClassCastException.
    return (WebFrameBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.web_frame, root, attachToRoot, component);
  }
}
