/*
 * Drives the startup loading of a splash screen and reports results through three LiveData fields
 * the screen observes. loadUserProfile runs the main sequence: it awaits member preferences, then
 * notification preferences, then collects user info. Each piece is stored on the shared
 * BelvavikApp.member, which is created on demand if it is still null when data arrives. Only a
 * successful user info emission enables notifications and starts FCM token registration, and
 * profile success is posted from that registration's completion callback. observeContent and
 * loadSavedCredentials work separately from that sequence and fill the other two fields.
 */
package app.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.network.DataState
import repository.ContentRepository
import repository.SettingsRepository as NotificationRepository
import repository.UserRepository
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.support2.PushNotificationManager
import app.util2.ErrorMapper
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.ConfigDto
import com.belvavik.android.data.dto.user.UserPreferencesDto
import com.belvavik.android.framework.BelvavikFirebaseMessagingService
import com.belvavik.android.models.Member
import com.belvavik.android.models.user.UserSavedCredentials
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SplashViewModel(
    private val userRepository: UserRepository,
    private val contentRepository: ContentRepository,
    private val notificationRepository: NotificationRepository,
    val preferences: PreferencesHelper,
    private val gson: Gson
) : BaseViewModel() {

    /**
     * Set synchronously by loadSavedCredentials, either to the decoded credentials or to an error
     * with an empty message.
     */
    val credentials = MutableLiveData<DataState<UserSavedCredentials?>>()
    /**
     * Receives success(true) only from the requestFcmToken callback; errors come from a failed
     * user info state, a caught exception or the coroutine error handler.
     */
    val profileState = MutableLiveData<DataState<Boolean?>>()
    /**
     * Every emission of loadContent is forwarded unchanged, so loading, success and error states
     * all reach the observer.
     */
    val preferencesState = MutableLiveData<DataState<ConfigDto?>>()


    /**
     * onDone is reached on every path shown: no token request, a completed registration flow, a
     * caught exception, or the coroutine error handler.
     */
    fun requestFcmToken(
        onDone: () -> Unit
    ) {
        // A null request means no token has to be registered, so the splash continues at once
        // without a network call.
        BelvavikFirebaseMessagingService.fetchAndRegisterToken(preferences) { request ->
            if (request != null) {
                // REGISTER PUSH TOKEN
                viewModelScope.launch(ErrorHandlers.create { error ->
                    onDone()
                }) {
                    // Catching here keeps a failed registration from blocking the splash, because
                    // onDone still runs.
                    try {
                        val notificationFlow = notificationRepository.register(request)
                        notificationFlow.collect { state ->
                            if (state.status == DataState.Status.SUCCESS) {
                                // The token and member id are saved only on a SUCCESS emission;
                                // the id falls back to 0 when no member has been loaded.
                                preferences.putString(
                                    "NOTIF_FIREBASE_TOKEN",
                                    request.token
                                )
                                preferences.putInt(
                                    "NOTIF_LATEST_MEMBER_ID",
                                    BelvavikApp.member?.id ?: 0
                                )
                            }
                        }
                        // onDone runs once, after the registration flow completes.
                        onDone()
                    } catch (ex: Exception) {
                        onDone()
                    }
                }
            } else {
                // nema update-a token -> nastavi splash odmah
                onDone()
            }
        }
    }

    fun observeContent() {
        // Exceptions thrown by the content flow become an error state on preferencesState instead
        // of crashing.
        viewModelScope.launch(ErrorHandlers.create { error ->
            preferencesState.value = DataState.error(ErrorMapper.toServiceError(error))
        }) {
            contentRepository.loadContent()
                .collect { preferencesState.value = it }
        }
    }

    /**
     * Load notification preferences
     */
    suspend fun loadNotificationPrefs() {
        // Failures are only printed, so loadUserProfile still moves on to loading user info when
        // this call fails.
        try {
            notificationRepository.fetchPrefs()
                .collect { result ->
                    result.data?.let {
                        // Any emission that carries data updates the push settings, whatever its
                        // status.
                        PushNotificationManager.updatePushSettings(it)
                    } ?: run {
                        // A successful result without data clears the user's push settings.
                        if (result.status == DataState.Status.SUCCESS) {
                            PushNotificationManager.resetUserPushSettings()
                        }
                    }
                }
        } catch (ex: Exception) {
            println("ex: ${ex.message}")
        }
    }

    /**
     * Load saved credentials which were saved in preferences
     */
    fun loadSavedCredentials() {
        val json = preferences.getString("USER_CREDENTIALS")
        // Gson returns null for null input, which sends the call into the error branch below.
        val credential = gson.fromJson(json, UserSavedCredentials::class.java)
        if (credential != null) {
            credentials.value = DataState.success(credential)
        } else {
            credentials.value = DataState.error("", null)
        }
    }

    /**
     * Load user
     */
    fun loadUserProfile() {
        // Both preference loads are awaited before user info is collected, so the member's
        // preferences are in place before notifications are enabled.
        viewModelScope.launch(ErrorHandlers.create { error ->
            profileState.value = DataState.error(ErrorMapper.toServiceError(error))
        }) {
            // Ucitaj preferences bez emitovanja stanja
            async { loadPreferencesSuspend() }.await()
            // Each async is awaited right away, so the two loads run one after the other, not in
            // parallel.
            async { loadNotificationPrefs() }.await()

            // Ucitaj user info
            try {
                userRepository.getUserInfo().collect { userInfoState ->
                    userInfoState.data?.let {
                        // The member may already exist from the preferences load; it is created
                        // here only if it does not.
                        if (BelvavikApp.member == null) {
                            BelvavikApp.member = Member()
                        }
                        BelvavikApp.member?.userInfo = it
                    }

                    if (userInfoState.status == DataState.Status.SUCCESS) {
                        // Nakon sto se i member kreira i user i preferences ucita tek sad dozvoli notifikacije i register-ID/token
                        PushNotificationManager.enableNotifications()
                        // Called only for a successful emission of getUserInfo, so loading and
                        // error states do not request the token or post success.
                        requestFcmToken {
                            // emituj success
                            profileState.value = DataState.success(true)
                        }
                    } else if (userInfoState.status == DataState.Status.ERROR) {
                        // A failed user info load still lets the splash go on.
                        profileState.value = DataState.error(userInfoState.error)
                    }
                }
            } catch (ex: Exception) {
                // Exceptions from getUserInfo or its collection are mapped here, so they do not
                // reach the launch error handler.
                profileState.value = DataState.error(ErrorMapper.toServiceError(ex))
            }
        }
    }

    suspend fun loadPreferencesSuspend() {
        try {
            // Only emissions that carry data are used and their status is ignored, so on failure
            // member preferences simply stay unset.
            userRepository.fetchPreferences().collect(object : FlowCollector<DataState<UserPreferencesDto?>> {
                override suspend fun emit(value: DataState<UserPreferencesDto?>) {
                    value.data?.let {
                        if (BelvavikApp.member == null) {
                            BelvavikApp.member = Member()
                        }
                        BelvavikApp.member?.preferences = it
                    }
                }
            })
        } catch (ex: Exception) {
            // Errors are only logged, which lets loadUserProfile go on to the next step.
            println("ex: ${ErrorMapper.toServiceError(ex)}")
        }
    }
}
