/*
 * Runs the sign-in flow and exposes login, push-registration and saved-credential results as
 * LiveData through the getters. Stored credentials are read into credentialsState as soon as the
 * view model is built. A login sends the request, stores the returned token in BelvavikApp, saves
 * or clears credentials, then loads user preferences and user info before posting success. Push
 * registration and notification-preference loading run separately in viewModelScope and update
 * shared app-level state. setFcmToken must be called before login for the token to be sent with
 * the request.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.network.DataState
import repository.SettingsRepository as NotificationRepository
import repository.UserRepository
import app.support2.PreferencesHelper
import app.support2.PushNotificationManager
import app.util2.ErrorMapper
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.NotificationRegisterRequest
import com.belvavik.android.framework.BelvavikFirebaseMessagingService
import com.belvavik.android.models.Member
import com.belvavik.android.models.user.UserSavedCredentials
import kotlinx.coroutines.launch

class AuthViewModel(
	private val userRepository: UserRepository,
	private val notificationRepository: NotificationRepository,
	private val preferencesHelper: PreferencesHelper,
	private val deviceId: String,
	private val gson: Gson
) : BaseViewModel() {
	private val loginState = MutableLiveData<DataState<Boolean>>()
	private val notificationState = MutableLiveData<DataState<Boolean>>()
	private val credentialsState = MutableLiveData<DataState<UserSavedCredentials>>()
	
	private var fcmToken: String? = null
	
	init {
		loadSavedCredentials()
	}
	
	fun registerFirebaseToken() {
		BelvavikFirebaseMessagingService.fetchAndRegisterToken(preferencesHelper) { req: NotificationRegisterRequest? ->
			registerNotifications(req)
		}
	}
	
	private fun registerNotifications(req: NotificationRegisterRequest?) {
		// A null request is reported as success(false) rather than as an error, so observers never
		// see an error state from this path.
		if (req == null) {
			notificationState.value = DataState.success(false)
			return
		}
		
		viewModelScope.launch {
			try {
				// Every emitted result sets success(true), whatever its status. Only a SUCCESS
				// status stores the token and the current member id, which is stored as 0 when no
				// member is loaded.
				notificationRepository.register(req).collect { res ->
					notificationState.value = DataState.success(true)
					if (res.status == DataState.Status.SUCCESS) {
						preferencesHelper.putString(
							"NOTIF_FIREBASE_TOKEN",
							req.token.orEmpty()
						)
						val member = BelvavikApp.member
						preferencesHelper.putInt(
							"NOTIF_LATEST_MEMBER_ID",
							member?.id ?: 0
						)
					}
				}
			} catch (e: Exception) {
				// A failure in the flow reports success(false), the same as a null request.
				notificationState.value = DataState.success(false)
			}
		}
	}
	
	fun clearSavedCredentials() {
		preferencesHelper.remove("USER_CREDENTIALS")
	}
	
	fun login(username: String, password: String, rememberMe: Boolean) {
		val loginRequest = LoginRequest(username, password)
		// The token is attached only when it is set and non-empty.
		if (!fcmToken.isNullOrEmpty()) {
			loginRequest.withFcmToken(fcmToken!!)
		}
		
		// Loading is posted synchronously, before the coroutine starts, so observers see it ahead
		// of any result.
		loginState.value = DataState.loading(null)
		viewModelScope.launch {
			try {
				userRepository.login(loginRequest, deviceId).collect { res ->
					if (res.status != DataState.Status.SUCCESS) {
						loginState.value = DataState.error(res.error)
					} else {
						BelvavikApp.authToken = res.data
						// The remember-me flag is stored under its own key, separate from the
						// credentials. loadSavedCredentials reads it back from there.
						saveRememberMe(rememberMe)
						if (rememberMe) {
							userRepository.saveCredentials(loginRequest, res.data)
						} else {
							clearSavedCredentials()
						}
						
						// Load user preferences first
						userRepository.getUserPreferences().collect { userPref ->
							if (userPref.data != null) {
								// A Member is created on demand because the preferences may arrive
								// before any member exists.
								if (BelvavikApp.member == null) {
									BelvavikApp.member = Member()
								}
								BelvavikApp.member?.preferences = userPref.data
							}
							
							// Then load user info
							userRepository.getUserInfo().collect { userInfo ->
								if (userInfo.data != null) {
									if (BelvavikApp.member == null) {
										BelvavikApp.member = Member()
									}
									BelvavikApp.member?.userInfo = userInfo.data
								}
								
								// Success is posted even when userInfo.data is null, so a member
								// may lack user info after login.
								loginState.value = DataState.success(true)
							}
						}
					}
				}
			} catch (e: Exception) {
				loginState.value = DataState.error(ErrorMapper.toServiceError(e))
			}
		}
	}
	
	fun getLoginState(): LiveData<DataState<Boolean>> {
		return loginState
	}
	
	fun getPreferencesHelper(): PreferencesHelper {
		return preferencesHelper
	}
	
	fun getNotificationState(): LiveData<DataState<Boolean>> {
		return notificationState
	}
	
	fun getCredentialsState(): LiveData<DataState<UserSavedCredentials>> {
		return credentialsState
	}
	
	fun loadNotificationPrefs() {
		viewModelScope.launch {
			try {
				// Null data with a SUCCESS status resets the push settings. Null data with any
				// other status leaves them unchanged.
				notificationRepository.getNotificationPrefs().collect { res ->
					val data = res.data
					if (data != null) {
						PushNotificationManager.updatePushSettings(data)
					} else if (res.status == DataState.Status.SUCCESS) {
						PushNotificationManager.resetUserPushSettings()
					}
				}
			} catch (e: Exception) {
				// Silently handle errors
			}
		}
	}
	
	fun saveRememberMe(rememberMe: Boolean) {
		preferencesHelper.putBoolean("USER_REMEMBER_ME", rememberMe)
	}
	
	fun setFcmToken(token: String?) {
		this.fcmToken = token
	}
	
	private fun loadSavedCredentials() {
		val credentials =
			preferencesHelper.getString("USER_CREDENTIALS", "")
		val rememberMe =
			preferencesHelper.getBoolean("USER_REMEMBER_ME", false)
		
		// A missing key returns the empty default. That case is reported as an error with an empty
		// message.
		if (credentials.isEmpty()) {
			credentialsState.value = DataState.error("", null)
			return
		}
		
		val userCredentials = gson.fromJson(credentials, UserSavedCredentials::class.java)
		if (userCredentials != null) {
			// The remember-me value stored under its own key overrides whatever value the
			// credentials JSON carried.
			userCredentials.isRememberMe = rememberMe
			credentialsState.value = DataState.success(userCredentials)
		} else {
			credentialsState.value = DataState.error("", null)
		}
	}
}
