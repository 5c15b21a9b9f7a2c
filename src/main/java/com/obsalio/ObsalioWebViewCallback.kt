/*
 * Two listener interfaces for web-widget popups. The first mirrors WebView page events, including
 * the choice of whether a URL load is taken over; the second carries the actions the page asks
 * for.
 */
package com.obsalio

import android.webkit.WebView

/**
 * Page events of a web-widget popup.
 */
interface ObsalioWebViewCallback {
    fun onPageCommitVisible(view: WebView, url: String)
    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
    fun onPageLoaded(view: WebView, url: String)
}

/**
 * Actions a web widget asks of its host ("close").
 */
interface WebActionListener {
    fun action(action: String)
}
