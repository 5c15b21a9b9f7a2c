/*
 * Counts started activities and keeps a weak reference to the last resumed one, so the SDK can ask
 * whether the app is visible and which activity to draw on. ActivityCallbacksHandler feeds
 * ForegroundTracker from the lifecycle callbacks and keeps the state manager's active flag in step
 * with it. The flag turns true on the first resume and false only when the last started activity
 * stops. The work that follows a return to the foreground runs once per transition, not on every
 * resume.
 */
package com.obsalio

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Whether the app has a started activity, and which activity is on top.
 */
object ForegroundTracker {
    /**
     * Rises on each activity start and falls on its stop. During a switch the next activity starts
     * before the old one stops: A started gives 1, B started gives 2, A stopped gives 1, so the
     * app never looks backgrounded.
     */
    @Volatile
    private var startedCount = 0

    /**
     * Held weakly so the tracker doesn't keep a finished activity alive; currentActivity turns
     * null once that activity is collected.
     */
    @Volatile
    private var top: WeakReference<Activity>? = null

    @JvmStatic
    val isForeground: Boolean get() = startedCount > 0

    @JvmStatic
    val currentActivity: Activity? get() = top?.get()

    internal fun onStarted() {
        startedCount++
    }

    internal fun onStopped() {
        // Guarded so an unmatched stop can't drive the count below zero.
        if (startedCount > 0) startedCount--
    }

    internal fun onResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    internal fun onDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is still the top one, so a newer resumed
        // activity stays recorded.
        if (top?.get() === activity) top = null
    }
}

/**
 * Follows the activities for the SDK: foreground state, the app's active flag, the session and the
 * presentation of a stored popup or in-app message when the app comes back.
 */
class ActivityCallbacksHandler {
    private val autoTracking by lazy { AutoTracking() }

    fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Called for every created activity; NMMainModule returns early once the same application
        // has built the modules.
        NMMainModule.INSTANCE.initializeDI(activity)
    }

    fun onActivityStarted(activity: Activity) {
        ForegroundTracker.onStarted()
    }

    fun onActivityResumed(activity: Activity) {
        ForegroundTracker.onResumed(activity)
        autoTracking.trackView(activity.javaClass.name)
        val stateManager = NMSDKModule.stateManager
        // Read before it is set, so the block below runs only on the switch from inactive to
        // active, not on each resume within the app.
        val wasActive = stateManager.isAppActive
        stateManager.isAppActive = true
        if (!wasActive) {
            // A session starts when the app comes to the foreground without one.
            if (stateManager.identifiers.sessionId.isNullOrEmpty()) NMSDKModule.requestSender.sendRequestSessionInit()
            NMSDKModule.pushManager.callPushActionCallbackByPushType()
            if (activity !is ObsalioWebViewPopupActivity) stateManager.presentStoredContent()
        }
    }

    /** An in-app message belongs to the screen it was shown on. */
    fun onActivityPaused(activity: Activity) {
        NMSDKModule.inAppMessageManager.onActivityPaused(activity)
    }

    fun onActivityStopped(activity: Activity) {
        ForegroundTracker.onStopped()
        if (!ForegroundTracker.isForeground) NMSDKModule.stateManager.isAppActive = false
    }

    fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle?) {
        NMSDKModule.logger.d("Saving state of ${activity.javaClass.simpleName}")
    }

    fun onActivityDestroyed(activity: Activity) {
        ForegroundTracker.onDestroyed(activity)
        NMSDKModule.inAppMessageManager.onActivityDestroyed(activity)
    }
}
