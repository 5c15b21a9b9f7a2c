/*
 * One method through which the component fills the injected members of an activity instance the
 * framework has already created.
 */
package webview;

import com.belvavik.android.presentation.ui.webview.WebViewComposeActivity;

/**
 * Member injection of {@link WebViewComposeActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface WebViewComposeComponentEntryPoint {
    void injectWebViewComposeActivity(WebViewComposeActivity webViewComposeActivity);
}
