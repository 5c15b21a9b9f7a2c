/*
 * Both hooks take non-null strings: the requested deep link or URL.
 */
package com.obsalio.callbacks

/**
 * Lets the app handle the deep links and URLs a web widget asks for (when it sets "app_manage").
 */
interface NMWebWidgetCallbacks {
    fun onDeeplinkTriggered(deeplink: String)
    fun onOpenUrlTriggered(url: String)
}
