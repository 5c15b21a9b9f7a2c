/*
 * Holds the account screen's state in private MutableLiveData and exposes each holder as read-only
 * LiveData. fetchUser, fetchContent and logout each launch a coroutine in viewModelScope and
 * collect a repository Flow through an inner FlowCollector. Each collector writes every emitted
 * DataState into its matching holder, and any exception thrown while collecting becomes an error
 * DataState in that same holder. The remaining methods work directly with PreferencesHelper keys
 * and the shared BelvavikApp state.
 */
package app.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.Member
import com.belvavik.android.models.user.UserSavedCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.network.DataState
import app.support2.PreferencesHelper
import repository.ContentRepository
import repository.UserRepository
import app.support.UiHelper
import app.util2.DateUtils
import app.util2.ErrorMapper
import app.util2.TextUtils2
import java.util.Date

class AccountViewModel(
    private val userRepository: UserRepository,
    private val contentRepository: ContentRepository,
    private val preferencesHelper: PreferencesHelper,
    private val gson: Gson
) : BaseViewModel() {
    private val memberLiveData: MutableLiveData<Member?> = MutableLiveData()
    private val logoutLiveData: MutableLiveData<DataState<Any>> = MutableLiveData()
    private val loginLiveData: MutableLiveData<DataState<Any>> = MutableLiveData()
    private val contentLiveData: MutableLiveData<DataState<Any>> = MutableLiveData()
    private val notificationReminderLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Counts logFirebaseToken calls since the toast was last shown and goes back to 0 on the
     * twelfth.
     */
    private var count = 0

    fun checkNotificationReminder() {

        // 3600 * 1000L * 24 * 90 is 7,776,000,000 ms, i.e. 90 days; the variable holds whether
        // that window has passed since the stored show time, not a time itself, and the stored
        // time defaults to 0L when never written.
        var lastShowTime = DateUtils.isExpired(
            Date(preferencesHelper.getLong("LAST_NOTIFICATION_REMINDER_SHOW_TIME", 0L)),
            3600 * 1000L * 24 * 90
        )
        if (!lastShowTime)
            return

        // Saving the current time before signalling starts a new window, so repeated calls inside
        // it return early at the check above.
        preferencesHelper.putLong(
            "LAST_NOTIFICATION_REMINDER_SHOW_TIME",
            BelvavikApp.currentDate.time
        )
        notificationReminderLiveData.value = true

    }

    fun logMemberId() {
        if (BelvavikApp.member == null) {
            return
        }

        val member = BelvavikApp.member
        UiHelper.copyWithNotice(member?.id.toString())
    }

    fun fetchUser() {
        // With no login the request is skipped entirely, so loginLiveData keeps its previous
        // value.
        if (!BelvavikApp.isLoggedIn()) {
            return
        }
        viewModelScope.launch {
            try {
                userRepository
                    .getUser()
                    .collect(ErrorCollector())
            } catch (e: Exception) {
                loginLiveData.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun getLoginLiveData(): LiveData<DataState<Any>> = loginLiveData

    fun getLogoutLiveData(): LiveData<DataState<Any>> = logoutLiveData

    fun getMemberLiveData(): LiveData<Member?> = memberLiveData


    fun getContentLiveData(): LiveData<DataState<Any>> = contentLiveData

    /**
     * The unchecked cast lets ResultCollector, typed for DataState<Any>, collect the Flow returned
     * by loadContent.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchContent() {
        viewModelScope.launch {
            try {
                (contentRepository
                    .loadContent() as Flow<DataState<Any>>)
                    .collect(ResultCollector())
            } catch (e: Exception) {
                contentLiveData.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun getNotificationReminderLiveData(): LiveData<Boolean> = notificationReminderLiveData

    fun logout() {
        viewModelScope.launch {
            try {
                userRepository
                    .logout()
                    .collect(CredentialsCollector())
            } catch (e: Exception) {
                logoutLiveData.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    /**
     * Acts only on every twelfth call: the toast joins the Firebase project id with the first 10
     * characters of the stored NOTIF_FIREBASE_TOKEN preference, passed through
     * TextUtils2.prependString with "...".
     */
    fun logFirebaseToken() {
        if (++count == 12) {
            count = 0

            val token = FirebaseApp.getInstance().options.projectId
            UiHelper.showToast(
                token + " \n " + TextUtils2.prependString(
                    preferencesHelper.getString(
                        "NOTIF_FIREBASE_TOKEN",
                        ""
                    ).take(10),
                    "..."
                )
            )
        }
    }

    /**
     * Pushes the current BelvavikApp.member, possibly null, to observers; no other method writes
     * memberLiveData.
     */
    fun refreshMember() {
        memberLiveData.value = BelvavikApp.member
    }

    /**
     * Routes getUser results into loginLiveData, diverting the session-expired code to
     * onSessionExpired so observers never receive that result.
     */
    private inner class ErrorCollector : FlowCollector<DataState<Any>> {
        override suspend fun emit(value: DataState<Any>) {
            handleResult(value)
        }

        private fun handleResult(value: DataState<Any>) {
            // Expired session is handled by the base view model
            if (value.error?.code == "belvavik.900001") {
                onSessionExpired()
                return
            }

            loginLiveData.value = value
        }
    }

    private inner class ResultCollector : FlowCollector<DataState<Any>> {
        override suspend fun emit(value: DataState<Any>) {
            storeResult(value)
        }

        private fun storeResult(value: DataState<Any>) {
            contentLiveData.value = value
        }
    }

    /**
     * Runs the local logout for every value the logout Flow emits, whatever its state.
     */
    private inner class CredentialsCollector : FlowCollector<DataState<Any>> {
        override suspend fun emit(value: DataState<Any>) {
            clearCredentials(value)
        }

        private  fun clearCredentials(value: DataState<Any>) {
            // When credentials are stored, they are rewritten with isLogin false and their other
            // saved fields kept; BelvavikApp.logout and success(null) follow even if the emitted
            // value was an error.
            val jsonString =
                preferencesHelper.getString("USER_CREDENTIALS")
            val credentials: UserSavedCredentials? =
                gson.fromJson(jsonString, UserSavedCredentials::class.java)
            if (credentials != null) {
                credentials.isLogin = false
                preferencesHelper.putString(
                    "USER_CREDENTIALS",
                    gson.toJson(credentials)
                )
            }
            BelvavikApp.logout()
            logoutLiveData.value = DataState.success(null)
        }
    }

    companion object
}
