/*
 * Holds the views of a web layout for a data-binding subclass to fill: a custom action bar, two
 * containers and a WebView. Inflation always passes a null parent and attachToParent false, so the
 * caller must add the returned root to a view tree itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belvavik.android.presentation.views.CustomActionBarView;

import app.di.Layout;
import webviewmodel.WebViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebActionBarBinding extends ViewDataBinding {
  public final CustomActionBarView actionBar;

  public final LinearLayout firstContainer;

  public final LinearLayout secondContainer;

  public final WebView webView;

  /**
   * The constructor does not set this field, so it stays null until something assigns it.
   */
  public WebViewModel viewModel;

  public WebActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionBarView actionBar, LinearLayout firstContainer, LinearLayout secondContainer,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.webView = webView;
  }

  public static WebActionBarBinding inflate(LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() runs first, and then the two-argument overload is called with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static WebActionBarBinding inflate(LayoutInflater inflater,
      Object component) {
    return (WebActionBarBinding)inflateInternal(inflater, Layout.web_action_bar, null, false, component);
  }
}
