/*
 * Exposes a JavaScript-callable logEvent to a WebView under the name AnalyticsWebInterface. Each
 * call's JSON string is turned into a string map and handed to a Kotlin callback.
 */
package app.alleto

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class JsBridge {

    var eventHandler: ((AnalyticsEvent.LogEvent) -> Unit)? = null

    @JavascriptInterface
    fun logEvent(eventName: String, paramsJson: String) {
        try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val params: Map<String, String> = Gson().fromJson(paramsJson, type)
            eventHandler?.invoke(AnalyticsEvent.LogEvent(eventName, params))
        } catch (e: Exception) {
            // Errors from JS calls are ignored
        }
    }

    companion object JsBridgeInterface {
        fun attach(webView: WebView, eventHandler: (AnalyticsEvent.LogEvent) -> Unit) {
            // Each attach makes a fresh bridge. The handler is set before registration, so no call
            // from the page finds it null.
            val bridge = JsBridge().apply { this.eventHandler = eventHandler }
            webView.addJavascriptInterface(bridge, "AnalyticsWebInterface")
        }
    }
}
