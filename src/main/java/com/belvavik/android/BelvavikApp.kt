/*
 * Sets up app-wide services once per process and keeps the session in companion properties that
 * any class reads statically. onCreate stores the context and builds BelvavikAppComponent first,
 * then registers ActivityTracker, analytics, the push providers and Adjust; later code reaches the
 * component through component, generatedComponent() or isSuperOddEnabled(). Login state is just
 * authToken: headers() and isLoggedIn() read it, and logout() clears it together with member.
 */
package com.belvavik.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.alleto.Analytics
import app.support2.EventTrackerHolder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.belvavik.android.data.dto.user.AuthToken
import com.belvavik.android.models.Member
import com.belvavik.android.models.notification.PushData
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.utils.receiver.BelvavikPushBroadcastReceiver
import com.obsalio.NMActivityLifecycleCallbacks
import com.obsalio.Obsalio
import com.obsalio.nmfcm.NMFCMProvider
import com.obsalio.nmhms.NMHMSProvider
import java.util.Date

/**
 * The Application: creates the app component, starts analytics and the push component (its
 * lifecycle tracking, the FCM/HMS providers and the app's push-open handler) and keeps the app-wide session
 * state (token, member, the resumed activity) that screens, view models and the network layer read.
 */
class BelvavikApp : Application(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    /** Hilt's entry points (EntryPointAccessors.fromApplication, used by the fragment bases) read the app's component here. */
    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        // Set first so that everything started below can already read it.
        appContext = applicationContext
        // component is lateinit: reading it, generatedComponent() or isSuperOddEnabled() before
        // this line throws UninitializedPropertyAccessException.
        component = BelvavikAppComponent(this)
        // Registered before any activity can be created, so the first screen is already tracked.
        registerActivityLifecycleCallbacks(ActivityTracker)
        Analytics.initialize(this)
        registerActivityLifecycleCallbacks(NMActivityLifecycleCallbacks(this))
        NMFCMProvider().register(this)
        NMHMSProvider().register(this)
        Obsalio.nmPushActionCallbacks = BelvavikPushBroadcastReceiver()
        startAdjust()
    }

    /** Marketing events (MarketingHelper) go to Adjust, started with the app token of the tracker's environment. */
    private fun startAdjust() {
        val tracker = EventTrackerHolder.getOrCreate(this)
        // For example, isProduction false selects ENVIRONMENT_SANDBOX, still with the token from
        // getAppToken().
        val environment = if (tracker.isProduction) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX
        Adjust.initSdk(AdjustConfig(this, tracker.getAppToken(), environment))
    }

    /**
     * Keeps the activity the user sees: set when a screen starts or resumes, cleared when that same
     * screen pauses or is destroyed.
     */
    private object ActivityTracker : ActivityLifecycleCallbacks {
        /**
         * Starting counts as resuming, so a screen becomes current from its start callback onward.
         */
        override fun onActivityStarted(activity: Activity) = onActivityResumed(activity)

        override fun onActivityResumed(activity: Activity) {
            // Only BaseActivity screens are stored; any other activity leaves the value as it was.
            if (activity is BaseActivity) currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
            if (currentActivity === activity) currentActivity = null
        }

        /**
         * The identity check keeps a newer screen: when B finishes, B pauses (null), A starts and
         * resumes (A), and B's later destroy leaves A in place.
         */
        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        @JvmStatic
        lateinit var component: BelvavikAppComponent
            private set

        @JvmStatic
        var appContext: Context? = null
            private set

        @JvmStatic
        var currentActivity: BaseActivity? = null

        @JvmStatic
        var member: Member? = null

        @JvmField
        var authToken: AuthToken? = null

        /** A push opened before a screen could show it; home handles it once it shows. */
        @JvmStatic
        var pushData: PushData? = null

        /** The device's "now"; every screen and request dates from it. */
        @JvmStatic
        val currentDate: Date
            get() = Date()

        @JvmStatic
        fun isLoggedIn(): Boolean = authToken != null

        /** Ends the session: the token and the member are dropped. */
        @JvmStatic
        fun logout() {
            // pushData and currentActivity are left as they are.
            authToken = null
            member = null
        }

        /**
         * The headers every authorised request sends (Retrofit @HeaderMap): the channel and, while
         * logged in, the Authorization header.
         */
        @JvmStatic
        fun headers(): Map<String, String> {
            val map = HashMap<String, String>()
            map["channel-type"] = "ANDROID"
            // Logged out gives one entry (channel-type); logged in adds Authorization, so two
            // entries. A new map is built on every call.
            authToken?.let { map["Authorization"] = it.getTokenHeader() }
            return map
        }

        /**
         * The first call builds fobRepository lazily, which pulls in tjkService, retrofit and the
         * superOddUseCase chain.
         */
        @JvmStatic
        fun isSuperOddEnabled(): Boolean = component.fobRepository.isSuperOddActive()
    }
}
