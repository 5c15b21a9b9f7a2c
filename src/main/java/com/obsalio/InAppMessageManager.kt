/*
 * Keeps at most one banner, paired with the activity it was added to. show posts its work to the
 * main looper, where views may be touched. dismiss, the duration timer and the pause and destroy
 * hooks called by ActivityCallbacksHandler all clear that same pair.
 */
package com.obsalio

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows an in-app message as a banner at the top of the current activity. A tap runs the push's
 * action and reports the open; the message leaves the state once shown, and closes by itself after
 * its duration.
 */
class InAppMessageManager {
    private val handler = Handler(Looper.getMainLooper())
    private var shown: Pair<Activity, LinearLayout>? = null

    fun isShowing(): Boolean = shown != null

    fun show(context: Context, message: InAppMessage) {
        // Without an activity context it falls back to the activity on top; with none, nothing is
        // shown and the message stays in the state.
        val activity = (context as? Activity) ?: ForegroundTracker.currentActivity ?: return
        handler.post {
            // Checked inside the posted block, because another banner may have been added between
            // the call and the run.
            if (shown != null || activity.isFinishing) return@post
            val banner = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                // 16 dp converted to pixels: at density 2.0 this is 32 px.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                message.title?.let { addView(TextView(activity).apply { text = it; textSize = 16f }) }
                message.text?.let { addView(TextView(activity).apply { text = it; textSize = 14f }) }
                setOnClickListener {
                    dismiss()
                    NMSDKModule.requestSender.sendRequestEvent(EventPushOpen(message.pushId, message.pushInstanceId))
                    NMSDKModule.actionManager.performAction(activity, message.pushAction)
                }
            }
            val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return@post
            root.addView(
                banner,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
            )
            shown = activity to banner
            // Removed only after the banner is added, so a message that couldn't be shown stays in
            // the state.
            NMSDKModule.stateManager.removeInAppMessage()
            // Duration is in seconds, so 5 closes the banner after 5000 ms. The identity check
            // keeps the timer from closing a newer banner shown meanwhile.
            if (message.duration > 0) handler.postDelayed({ if (shown?.second === banner) dismiss() }, message.duration * 1000L)
        }
    }

    fun dismiss() {
        shown?.let { (_, banner) -> (banner.parent as? ViewGroup)?.removeView(banner) }
        shown = null
    }

    internal fun onActivityPaused(activity: Activity) {
        if (shown?.first === activity) dismiss()
    }

    internal fun onActivityDestroyed(activity: Activity) {
        // The view leaves along with its destroyed activity, so only the reference is dropped.
        if (shown?.first === activity) shown = null
    }
}
