/*
 * Lets the component set the injected fields of a web page activity after Android has already
 * constructed it.
 */
package webview;

import com.belvavik.android.presentation.ui.webview.WebViewActivity;

/**
 * Member injection of {@link WebViewActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface WebViewComponentEntryPoint {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
