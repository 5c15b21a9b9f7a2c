/*
 * Compose effect result that, on dispose, unregisters the Adjust bridge and destroys the WebView
 * held in the shared Ref, if one was created.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import com.adjust.sdk.webbridge.AdjustBridge
import kotlin.jvm.internal.Ref

class WebViewDisposable(
    private val webViewRef: Ref.ObjectRef<WebView?>
) : DisposableEffectResult {
    override fun dispose() {
        AdjustBridge.unregister()
        webViewRef.element?.destroy()

    }
}
