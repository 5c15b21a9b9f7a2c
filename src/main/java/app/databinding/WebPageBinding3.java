/*
 * Declares a binding base for a web page layout with a toolbar and a WebView, inflated only
 * without a parent through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomActionBarView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding3 extends ViewDataBinding {
  public final CustomActionBarView toolbar;

  public final WebView webView;

  public WebPageBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionBarView toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Passes no component, so the two-argument overload forwards null to inflateInternal.
   */
  public static WebPageBinding3 inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static WebPageBinding3 inflate(LayoutInflater inflater,
      Object component) {
    // Always passes a null parent and attachToRoot false, so this call never attaches the page and
    // its root gets no parent layout parameters.
    return (WebPageBinding3) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.web_page, null, false, component);
  }
}
