/*
 * Passes a finished page's non-empty title to a callback. When asked, it also sends every
 * navigation to DynamicLinksManager instead of loading it.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.alleto.DynamicLinksManager

private const val SITE_URL = "https://www.site.example"

class PageTitleWebViewClient(
    private val handleUrls: Boolean,
    private val onTitleChanged: (String) -> Unit
) : WebViewClient() {

    override fun onPageFinished(webView: WebView, url: String?) {
        super.onPageFinished(webView, url)
        // Report the page title unless it is empty or contains the site URL
        webView.title.orEmpty().takeIf { it.isNotEmpty() && !it.contains(SITE_URL) }
            ?.let(onTitleChanged)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning true cancels the WebView's own navigation, so with handleUrls set the link
        // reaches only handleUrl.
        if (handleUrls) {
            DynamicLinksManager.getInstance().handleUrl(request.url.toString())
            return true
        }
        return false
    }
}
