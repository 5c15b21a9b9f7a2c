/*
 * Receives Firebase Cloud Messaging pushes and token changes, passes them to the Adjust and
 * Obsalio SDKs, and shows the remaining pushes as notifications that open SplashActivity. Token
 * registration runs in three steps. fetchAndRegisterToken compares the current token with the one
 * saved for the same member. registerToken calls the data source inside the service's job.
 * TokenSaver saves the token and member id when the call emits. Cancelling the job in onDestroy
 * stops any registration still running.
 */
package com.belvavik.android.framework

import android.content.Intent
import android.util.Log
import repository.SettingsRepository as TokenDataSource
import app.messaging.BaseMessagingService
import app.network.DataState
import app.push.PushPayloadParser
import app.support.NotificationHelper
import app.support.UiHelper
import app.support2.PreferencesHelper
import app.util2.orDefault
import com.adjust.sdk.Adjust
import com.adjust.sdk.Util
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.NotificationRegisterRequest
import com.belvavik.android.models.notification.PushData
import com.belvavik.android.presentation.ui.splash.SplashActivity
import com.obsalio.Obsalio
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BelvavikFirebaseMessagingService : BaseMessagingService() {

    @Inject
    lateinit var dataSource: TokenDataSource

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Parent of every registration coroutine started by registerToken, so cancelling it in
     * onDestroy stops those still running.
     */
    private val job = Job()
    private val notificationUtils = NotificationHelper(BelvavikApp.currentActivity)

    override fun onCreate() {
        super.onCreate()

        // Pushes the current token to Adjust and Obsalio on each service start, since onNewToken
        // fires only when the token changes.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                Adjust.setPushToken(task.result, applicationContext)
                Obsalio.onObsalioNewToken(task.result)
            }
        }
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Only one branch handles a message, checked in order. A message with both a data map and a
     * notification block goes down the data branch, so its notification block is not shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Obsalio payloads go first so they never reach the app's own notification builder.
        if (Obsalio.isObsalioRemoteMessage(remoteMessage.data)) {
            Obsalio.onObsalioPushMessageReceived(remoteMessage)
        } else if (remoteMessage.data.isNotEmpty()) {
            // Adjust uninstall detection pushes carry data but are dropped here, producing no
            // notification.
            if (!Util.isAdjustUninstallDetectionPayload(remoteMessage.data)) {
                showDataNotification(remoteMessage.data)
            }
        } else if (remoteMessage.notification != null) {
            showPushNotification(remoteMessage.notification)
        }
    }

    /**
     * Adjust gets the token before syncStoredToken and Obsalio after it. An exception from any
     * call is logged, and the calls after it are skipped.
     */
    override fun onNewToken(token: String) {
        try {
            Adjust.setPushToken(token, BelvavikApp.appContext)
            syncStoredToken()
            Obsalio.onObsalioNewToken(token)
        } catch (e: Exception) {
            Log.e("belvavik.com", Log.getStackTraceString(e))
        }
    }

    /**
     * Every parsed key becomes an extra on the SplashActivity intent, so the opened screen
     * receives the same values that are wrapped in PushData.
     */
    fun showDataNotification(data: MutableMap<String, String>) {
        val parser = PushPayloadParser()
        val parsedData = parser.parse(data)
        val intent = Intent(applicationContext, SplashActivity::class.java)
        parsedData.keys.forEach {
            intent.putExtra(it, parsedData[it])
        }

        notificationUtils.dispatch(
            PushData(parsedData),
            intent
        )
    }

    /**
     * Only title, body and image URL are taken from the notification block, and the intent carries
     * no extras.
     */
    fun showPushNotification(notification: RemoteMessage.Notification?) {
        val message = notification?.body.orDefault()
        val title = notification?.title.orDefault()
        val bigImage = notification?.imageUrl.toString().orDefault()

        val pushData = PushData().apply {
            this.title = title
            this.message = message
            this.bigImage = bigImage
        }

        notificationUtils.dispatch(
            pushData,
            Intent(applicationContext, SplashActivity::class.java)
        )
    }

    fun syncStoredToken() {
        fetchAndRegisterToken(preferencesHelper) { request ->
            registerToken(this, request)
        }
    }

    // Stores the registered token together with the current member id.
    private class TokenSaver(private val service: BelvavikFirebaseMessagingService, private val request: NotificationRegisterRequest) : FlowCollector<DataState<*>> {
        /**
         * Runs for each value the register flow emits, without checking its state. It saves the
         * token with the id of the member at that moment, and fetchAndRegisterToken later reads
         * both keys.
         */
        override suspend fun emit(value: DataState<*>) {
            service.preferencesHelper.setString("NOTIF_FIREBASE_TOKEN", request.token)
            val member = BelvavikApp.member
            service.preferencesHelper.setInt("NOTIF_LATEST_MEMBER_ID", member?.id.orDefault())
        }
    }

    companion object {
        /**
         * The callback gets a request only when a member is logged in and the fetched token needs
         * registering. Being logged out or an exception thrown here gives null.
         */
        fun fetchAndRegisterToken(preferenceHelper: PreferencesHelper, resultCallBack: (NotificationRegisterRequest?) -> Unit) {
            try {
                if (BelvavikApp.isLoggedIn()) {
                    val storedMemberId = preferenceHelper.getInt("NOTIF_LATEST_MEMBER_ID", 0)
                    var storedToken = ""
                    // The saved token counts only if it was saved for the current member. Example:
                    // saved id 42 and current member 57 leave storedToken blank, so any non-empty
                    // fetched token is sent again for member 57.
                    if (storedMemberId == BelvavikApp.member?.id) {
                        storedToken = preferenceHelper.getString("NOTIF_FIREBASE_TOKEN", "")
                    }

                    UiHelper.logVerbose("FCM", "storedToken : $storedToken")

                    FirebaseMessaging.getInstance().token.addOnCompleteListener { taskResult ->
                        onTokenFetched(resultCallBack, storedToken, taskResult)
                    }.addOnFailureListener { exception -> onTokenFetchFailed(resultCallBack, exception) }
                } else {
                    resultCallBack.invoke(null)
                }
            } catch (exception: Exception) {
                resultCallBack.invoke(null)
            }
        }

        private fun onTokenFetchFailed(callback: (NotificationRegisterRequest?) -> Unit, exception: Exception) {
            callback.invoke(null)
        }

        private fun onTokenFetched(callback: (NotificationRegisterRequest?) -> Unit, storedToken: String, task: Task<String>) {
            if (!task.isSuccessful) {
                callback.invoke(null)
                return
            }

            val token = task.result

            UiHelper.logVerbose("FCM", "token : $token")

            // Adjust and Obsalio receive every successfully fetched token, even when no request is
            // built.
            Adjust.setPushToken(token, BelvavikApp.appContext)
            Obsalio.onObsalioNewToken(token)

            // Example: stored "abc" and fetched "abc" give null, so nothing is re-registered.
            // Fetched "xyz" gives an ANDROID request carrying "xyz".
            if (token.orDefault().isNotEmpty() && storedToken != token) {
                callback.invoke(
                    NotificationRegisterRequest(
                        "ANDROID",
                        token
                    )
                )
            } else {
                callback.invoke(null)
            }
        }

        private fun registerToken(service: BelvavikFirebaseMessagingService, request: NotificationRegisterRequest?) {
            if (request == null) {
                return
            }

            CoroutineScope(service.job).launch {
                try {
                    // If register or collect throws, the exception is swallowed and nothing more
                    // is saved. The next fetchAndRegisterToken then compares against the
                    // previously saved token.
                    service.dataSource.register(request).collect(TokenSaver(service, request))
                } catch (exception: Exception) {
                    // Registration errors are ignored
                }
            }
        }
    }
}
