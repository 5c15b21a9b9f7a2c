/*
 * Closes the screen on broadcast: the receiving context is finished if it is an Activity, and
 * otherwise nothing happens.
 */
package com.belvavik.android.presentation.ui.tv

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ClosePiPReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val activity = context as? Activity ?: return
            activity.finish()
        } catch (ignored: Exception) {
        }
    }
}
