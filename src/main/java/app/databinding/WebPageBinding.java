/*
 * Holds the views of a web page layout for a data-binding subclass such as WebPanelBinding: an
 * action button, a container, a title and a WebView. Both inflate overloads load one fixed layout
 * with no parent and without attaching it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {
  public final CustomFontButton actionButton;

  public final RelativeLayout container;

  public final CustomFontText title;

  public final WebView webView;

  public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontButton actionButton, RelativeLayout container, CustomFontText title,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.title = title;
    this.webView = webView;
  }

  public static WebPageBinding inflate(LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() is called before delegating with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static WebPageBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned root has no parent, so the caller must place it.
    return (WebPageBinding)inflateInternal(inflater, Layout.web_page, null, false, component);
  }
}
