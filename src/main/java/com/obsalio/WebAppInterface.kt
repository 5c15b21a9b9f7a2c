/*
 * Bridges a web page to native Android actions: the page passes a JSON string to
 * executeNativeByEvent, which parses it, switches on eventType and hands off to a private helper
 * that starts an activity, clears web data or tells the listener to close. Deeplink and URL events
 * go to the app's registered callbacks instead when the JSON sets app_manage to true. Bad input is
 * reported through requestSender as error events, and links that no app can open are reported as
 * log events.
 */
package com.obsalio

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebStorage
import org.json.JSONObject

/**
 * Instantiate the interface and set the context
 */
internal class WebAppInterface(
    var mContext: Context,
    var requestSender: RequestSender,
    var listener: WebActionListener?,
    var logger: ObsalioLogger
) {

    /**
     * JSON keys read from the page's payload, and the eventType and actionType values they are
     * compared with; matching is exact and case-sensitive.
     */
    companion object {
        const val KEY_APP_MANAGE: String = "app_manage"
        const val KEY_EVENT_TYPE: String = "eventType"
        const val KEY_URL: String = "url"
        const val KEY_ACTION: String = "actionType"
        const val KEY_DEEPLINK = "deeplink"

        const val EVENT_FORCE_UPDATE: String = "force_update"
        const val EVENT_OPEN_DEEPLINK = "open_deeplink"
        const val EVENT_OPEN_URL: String = "open_url"
        const val EVENT_CLOSE_WEB_VIEW: String = "close_webview"
        const val EVENT_BG_LOCATION_PROMPT: String = "bg_location_prompt"
        const val ACTION_ALLOW: String = "allow"
        const val ACTION_DISMISS: String = "dismiss"

    }

    /**
     * Deletes all Web Storage data and every cookie before telling the listener to close, so the
     * next page starts with no session; flush writes the cookie removal to disk. With no listener
     * the data is still cleared but nothing closes.
     */
    private fun closeWebview() {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        listener?.action("close")
    }

    private fun executeForceUpdate() {
        // Returns before either store link is tried when the provider component is absent, even
        // though the market scheme attempt does not use it.
        if (Obsalio.nmProviderComponent == null) {
            logger.e("Obsalio Provider component not found!! Force update will failed. Reason :: unable to find provider")
            return
        }
        val appPackageName: String? = mContext.packageName

        appPackageName?.run {
            if (this.isEmpty()) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$this"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("${Obsalio.nmProviderComponent.getMarketUrl()}${this}")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(intent)
            }
        }
    }

    private fun openDeeplink(deeplink: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            requestSender.sendRequestEvent(ObsalioLogEvent("webWidget", "Deeplink could not be opened because there is no matching scheme or application. (executeNativeByEvent)"))
        }
    }

    private fun openWebUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            requestSender.sendRequestEvent(ObsalioLogEvent("webWidget", "There is no browser app found to open url. (executeNativeByEvent)"))
        }
    }

    /**
     * Function that has set of actions to handle native functionalities requested by the web page
     */
    @JavascriptInterface
    fun executeNativeByEvent(jsonData: String) {
        // Holds the text the outer catch reports, so an exception is sent with whichever message
        // was last assigned; parse failures keep this default.
        var errorMessage = "Invalid json received from template. (executeNativeByEvent)"
        try {
            val json = JSONObject(jsonData)

            // app_manage counts as false when it is absent or can't be read as a boolean, so the
            // SDK opens links itself unless the page opts in.
            var handle = false
            if (json.has(KEY_APP_MANAGE)) {
                handle = try {
                    json.getBoolean(KEY_APP_MANAGE)
                } catch (e: Exception) {
                    false
                }
            }

            if (json.has(KEY_EVENT_TYPE)) {
                when (json.getString(KEY_EVENT_TYPE)) {

                    EVENT_FORCE_UPDATE -> {
                        executeForceUpdate()
                        return
                    }

                    EVENT_OPEN_DEEPLINK -> {
                        if(!json.has(KEY_DEEPLINK)) {
                            errorMessage = "Missing deeplink key! (executeNativeByEvent)"
                            requestSender.sendErrorEvent("webWidget", errorMessage)
                            return
                        }

                        val deeplink = json.getString(KEY_DEEPLINK)

                        if(Obsalio.nmWebWidgetCallbacks != null && handle) {
                            logger.i("Deeplink was handled by the app!")
                            Obsalio.nmWebWidgetCallbacks.onDeeplinkTriggered(deeplink)
                            return
                        }

                        openDeeplink(deeplink)

                        return
                    }

                    EVENT_OPEN_URL -> {
                        if(!json.has(KEY_URL)) {
                            errorMessage = "Missing url key! (executeNativeByEvent)"
                            requestSender.sendErrorEvent("webWidget", errorMessage)
                            return
                        }

                        val url = json.getString(KEY_URL)

                        if(Obsalio.nmWebWidgetCallbacks != null && handle) {
                            logger.i("Url was handled by the app!")
                            Obsalio.nmWebWidgetCallbacks.onOpenUrlTriggered(url)
                            return
                        }

                        openWebUrl(url)

                        return
                    }

                    EVENT_CLOSE_WEB_VIEW -> {
                        closeWebview()
                        return
                    }

                    EVENT_BG_LOCATION_PROMPT -> {
                        // json.get returns the raw value, so only the string allow or dismiss
                        // matches; any other or missing actionType skips straight to closing.
                        if(json.has(KEY_ACTION) && json.get(KEY_ACTION) == ACTION_ALLOW) {
                            logger.d("Background permission widget allow was clicked.")
                            mContext.startActivity(
                                    ObsalioActivityPermission.newIntent(
                                        mContext,
                                        ObsalioActivityPermission.BACKGROUND_LOCATION_PERMISSION
                                    )
                                )
                        } else if (json.has(KEY_ACTION) && json.get(KEY_ACTION) == ACTION_DISMISS) {
                            logger.d("Background permission widget dismiss was clicked.")
                        }
                        // Runs for every actionType, so the widget closes and its storage and
                        // cookies are cleared even after the permission activity starts.
                        closeWebview()
                        return
                    }

                    else -> {
                        errorMessage = "Invalid key received from template. (executeNativeByEvent)"
                        requestSender.sendErrorEvent("webWidget", errorMessage)
                    }
                }
            } else {
                errorMessage = "Invalid json received from template. (executeNativeByEvent)"
                requestSender.sendErrorEvent("webWidget", errorMessage)
            }
        } catch (e: Exception) {
            // Also catches exceptions thrown by the handlers above, not just by JSON parsing,
            // logging them locally and sending them as error events.
            logger.e(errorMessage, e)
            requestSender.sendErrorEvent("webWidget", errorMessage)
        }
    }

}
