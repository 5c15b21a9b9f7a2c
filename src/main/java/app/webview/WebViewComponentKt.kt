/*
 * Hosts WebViews inside Compose. The HTML variant shows a string in a WebView that cancels every
 * navigation. The URL variant enables JavaScript and DOM storage, attaches the Adjust bridge and
 * JsBridge, and hands titles and link handling to PageTitleWebViewClient. Each update lambda is
 * remembered per HTML string or URL and loads that content into the view.
 */
package app.webview

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.alleto.AnalyticsEvent
import app.alleto.JsBridge
import app.compose.util.onLifecycleEvent
import com.adjust.sdk.webbridge.AdjustBridge
import kotlin.jvm.internal.Ref

@Composable
fun WebViewHtmlComponent(modifier: Modifier = Modifier, htmlStr: String) {
    AndroidView(
        factory = { it.createWebView() },
        modifier = modifier,
        update = remember(htmlStr) { { loadHtmlData(htmlStr, webView = it) } }
    )
}

private fun Context.createWebView(): WebView = WebView(this).apply {
    webViewClient = UrlBlockingWebViewClient()
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    isVerticalScrollBarEnabled = true
}

private fun loadHtmlData(html: String, webView: WebView) {
    // With a null base URL, relative links in the HTML have no page address to resolve against.
    webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null)
}

@Composable
fun WebViewUrlComponent(
    modifier: Modifier = Modifier,
    url: String,
    handleUrls: Boolean = true,
    onTitleChanged: (String) -> Unit = ::ignoreString,
    onBridgeEvent: (AnalyticsEvent) -> Unit = ::ignoreEvent
) {
    val context = LocalContext.current.applicationContext as Application
    // Holds the WebView built by the factory so the cleanup paths below can reach it; it stays
    // null until the factory runs.
    val webView = Ref.ObjectRef<WebView?>()
    val client = PageTitleWebViewClient(handleUrls = handleUrls, onTitleChanged = onTitleChanged)

    // Cleanup can run from both lifecycle onDestroy and effect disposal, and each path unregisters
    // AdjustBridge and destroys whatever WebView the Ref holds.
    onLifecycleEvent(onDestroy = { destroyWebView(webView) })

    DisposableEffect(Unit) { webView.createDisposable() }

    AndroidView(
        factory = { it.createConfiguredWebView(webView, client, context, onBridgeEvent) },
        modifier = modifier,
        update = remember(url) { { loadUrl(url, webView = it) } },
    )
}

private fun destroyWebView(webView: Ref.ObjectRef<WebView?>) {
    AdjustBridge.unregister()
    webView.element?.destroy()
}

private fun Ref.ObjectRef<WebView?>.createDisposable() = WebViewDisposable(this)

private fun Context.createConfiguredWebView(
    webViewRef: Ref.ObjectRef<WebView?>,
    client: PageTitleWebViewClient,
    context: Application,
    onBridgeEvent: (AnalyticsEvent) -> Unit
) = WebView(this).apply {
    // Stored before the rest of setup so the cleanup paths can reach this instance.
    webViewRef.element = this
    webViewClient = client
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    isVerticalScrollBarEnabled = true

    settings.apply {
        setSupportMultipleWindows(false)
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = false
        loadWithOverviewMode = true
        domStorageEnabled = true
    }
    WebView.setWebContentsDebuggingEnabled(false)

    // Registered with the application context; destroyWebView and WebViewDisposable undo this by
    // calling unregister.
    AdjustBridge.registerAndGetInstance(context, this)

    JsBridge.attach(this, onBridgeEvent)
}

private fun loadUrl(url: String, webView: WebView) {
    webView.loadUrl(url)
}

/**
 * No-op defaults for WebViewUrlComponent callers that need neither titles nor bridge events.
 */
private fun ignoreString(string: String) {}
private fun ignoreEvent(event: AnalyticsEvent) {}
