/*
 * Cancels every navigation a WebView attempts, so only content loaded directly stays shown.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlBlockingWebViewClient : WebViewClient() {
    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = true

}
