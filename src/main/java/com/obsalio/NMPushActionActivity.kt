/*
 * Both entry points call initializeDI first, because a tap or a broadcast can start the process
 * before any activity has built the SDK modules. The activity only forwards its intent and
 * finishes. The receiver switches on the action and ignores intents that have no extras or carry
 * another action.
 */
package com.obsalio

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Receives the taps on a notification and its buttons (actions OPEN, BUTTON, carousel OPEN),
 * hands them to NMPushActionUtil and closes.
 */
class NMPushActionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NMMainModule.INSTANCE.initializeDI(this)
        NMPushActionUtil.executePush(this, intent)
        // Finishing in onCreate means the activity is never shown on screen.
        finish()
    }
}

/**
 * Receives a notification's dismissal and the carousel's "next" button.
 */
class NMPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NMMainModule.INSTANCE.initializeDI(context)
        val bundle = intent.extras ?: return
        // getInt returns 0 when the bundle has no notification id.
        val notificationId = bundle.getInt(NMNotificationHelper.KEY_NOTIFICATION_ID)
        when (intent.action) {
            ACTION_DISMISS -> NMSDKModule.pushManager.handlePushDismiss(
                NMNotificationUtils.toPushObject(bundle),
                notificationId,
            )
            NMCarouselManager.ACTION_CAROUSEL_NEXT -> NMSDKModule.carouselManager.showNext(bundle)
        }
    }

    companion object {
        const val ACTION_DISMISS = "com.obsalio.push.intent.DISMISS"
    }
}
