/*
 * Passes every navigation the WebView requests to handleDeepLink and returns true, so the WebView
 * never loads the target itself.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.detail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util2.DeepLinkHandler.handleDeepLink

class RunsWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives a null url, which is still passed on.
        val url = request?.url
        handleDeepLink(url)
        return true
    }
}
