/*
 * Turns an opened Obsalio push that carries custom JSON into navigation. With no UI context, the
 * push's fields are kept in BelvavikApp.pushData as a Bundle. Otherwise a marketing push shows a
 * confirm dialog, and any other push goes straight to DynamicLinksManager. The direct path and the
 * dialog both use DynamicLinksManager.getInstance(), and TargetUrlCallback carries the URL into
 * the dialog's positive action.
 */
package com.belvavik.android.utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.notification.PushData
import com.obsalio.ObsalioCarouselObject
import com.obsalio.ObsalioPushObject
import com.obsalio.callbacks.NMPushActionCallbacks
import app.dialog.base.DialogAction
import app.alleto.DynamicLinksManager
import resources.ResourceIds
import resources.StringIds
import app.support.DialogHelper
import app.support.UiHelper
import android.app.Activity

/**
 * Handles push opens through the Obsalio callbacks; receive, register and the button, carousel and
 * dismiss callbacks only log or do nothing.
 */
class BelvavikPushBroadcastReceiver : BroadcastReceiver(), NMPushActionCallbacks {

    override fun onReceive(context: Context, intent: Intent) {
        println("onReceive")
    }

    override fun onPushReceive(context: Context?, bundle: Bundle?, pushObject: ObsalioPushObject?) {
        println("onPushReceive")
    }

    override fun onPushOpen(context: Context?, bundle: Bundle?, pushObject: ObsalioPushObject?) {

        // A null pushObject, or one without customJson, is ignored here even if it has a deep
        // link.
        if (pushObject?.customJson != null) {
            // A missing key yields null through the safe calls, so marketing and targetUrl may
            // each be null independently.
            val marketing = pushObject.customJson?.get("marketing")?.asString
            val targetUrl = pushObject.customJson?.get("targetUrl")?.asString
            val title = pushObject.pushStyle?.contentTitle
            val message = pushObject.pushStyle?.contentText

            // With no UI context, the push is stored in BelvavikApp.pushData, which home handles once it shows;
            // it is stored only when a target URL exists, so other pushes opened in this state are
            // dropped.
            if (UiHelper.isContextNull()) {
                if (!targetUrl.isNullOrEmpty()) {
                    // Title, message and marketing may be null, and putString stores them as null.
                    val pushBundle = Bundle().apply {
                        putString("title", title)
                        putString("message", message)
                        putString("targetUrl", targetUrl)
                        putString("marketing", marketing)
                    }
                    BelvavikApp.pushData = PushData(pushBundle)
                }
            } else {
                val dynamicLinks = DynamicLinksManager.getInstance()
                // Calling equals on a nullable String means a null marketing value compares
                // unequal and falls through to the URL branch. Only the exact text "1" opens the
                // dialog.
                if (marketing.equals("1")) {
                    // If no current activity is known, the marketing push leads to no dialog and
                    // no navigation.
                    BelvavikApp.currentActivity?.let { showMarketingDialog(it, title, message, targetUrl) }
                } else {
                    // Unlike the stored path, which needs a non-empty URL, an empty but non-null
                    // targetUrl is still handed to handleUrl here.
                    if (targetUrl != null) {
                        dynamicLinks.handleUrl(targetUrl)
                    } else {
                        // With no target URL, the SDK's deep link is used instead, formatted
                        // through a string template.
                        dynamicLinks.handleUrl("${pushObject.deepLink}")
                    }
                }
            }
        }
    }

    override fun onPushRegister(context: Context?, token: String?, provider: String?) {
        println("onPushRegister")
    }

    override fun onCarouselObjectSelected(
        context: Context?,
        payload: Bundle?,
        pushObject: ObsalioPushObject?,
        selectedIndex: Int,
        carouselObject: ObsalioCarouselObject?,
    ) {
    }

    override fun onPushButtonClicked(context: Context?, payload: Bundle?, pushObject: ObsalioPushObject?) {
    }

    override fun onPushDismiss(context: Context?, payload: Bundle?, pushObject: ObsalioPushObject?) {
    }

    companion object {
        /** A marketing push's dialog: its positive answer opens the push's target URL. */
        @JvmStatic
        fun showMarketingDialog(activity: Activity, title: String?, message: String?, targetUrl: String?) {
            DialogHelper.showAlertWithDefaults(
                activity = activity,
                title = title,
                message = message,
                negativeText = UiHelper.getStringRes(StringIds.pushDialogNegative),
                positiveText = UiHelper.getStringRes(StringIds.pushDialogPositive),
                icon = ResourceIds.pushDialogIcon,
                action = TargetUrlCallback(url = targetUrl, dynamicLinks = DynamicLinksManager.getInstance())
            )
        }
    }

    /**
     * This is the dialog's positive action. A null url makes the positive answer do nothing.
     */
    class TargetUrlCallback(private val url: String?, private val dynamicLinks: DynamicLinksManager) :
        DialogAction {
        override fun onAction() {
            url?.let { dynamicLinks.handleUrl(it) }
        }
    }
}
