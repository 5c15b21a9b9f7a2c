/*
 * Backs a registration screen: on creation it loads a banner and the occupation list, and on
 * request it loads the text of a contract or consent document, registers the push token, and
 * registers the user. Each result is posted to a LiveData that the screen observes. The form is
 * filled in by the screen before register() is called. After a successful registration, register()
 * logs in with the same identity number and password, stores the session, and loads the user's
 * preferences and info into BelvavikApp.member before it reports success.
 */
package app.registration

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import betting.BannerType
import app.viewmodel.BaseViewModel
import app.alleto.Analytics
import app.network.DataState
import repository.ContentRepository
import repository.ContractRepository
import repository.SettingsRepository as NotificationRepository
import repository.UserRepository
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.ErrorMapper
import app.util2.TextUtils2
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.user.OccupationDto
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.NotificationRegisterRequest
import com.belvavik.android.framework.BelvavikFirebaseMessagingService
import com.belvavik.android.models.Member
import com.belvavik.android.models.user.RegisterForm
import kotlinx.coroutines.launch

/**
 * deviceId is sent only with the login request that register() makes after a successful
 * registration.
 */
class RegisterViewModel(
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val contentRepository: ContentRepository,
    private val contractRepository: ContractRepository,
    val preferencesHelper: PreferencesHelper,
    private val deviceId: String
) : BaseViewModel() {

    /**
     * Carries the state of register(): loading when it starts, an error from registration, login
     * or an exception, and success(true) once the user info step has emitted.
     */
    private val _loading = MutableLiveData<DataState<Boolean?>>()
    val loading: LiveData<DataState<Boolean?>> = _loading

    private val _banner = MutableLiveData<DataState<List<BannerDto>?>>()
    val banner: LiveData<DataState<List<BannerDto>?>> = _banner

    /**
     * Holds a document title and its plain text, or two empty strings when loading that document
     * failed.
     */
    private val _message = MutableLiveData<Pair<String, String>>()
    val message: LiveData<Pair<String, String>> = _message

    private val _userInfo = MutableLiveData<List<OccupationDto>?>()
    val userInfo: LiveData<List<OccupationDto>?> = _userInfo

    private val _notificationStatus = MutableLiveData<DataState<*>>()
    val notificationStatus: LiveData<DataState<*>> = _notificationStatus

    // TODO: why it is hold?
    var index: Int = -1
    /**
     * register() reads this form; the screen must fill it in before calling register().
     */
    var form: RegisterForm = RegisterForm()

    /** The occupation picked on the form; -1 until one is. */
    var occupationId: Int = -1

    /**
     * Both loads start when the ViewModel is created, so the banner and the occupation list may
     * arrive before the screen observes them.
     */
    init {
        loadBanner()
        loadUserInfo()
    }

    private fun loadBanner() {
        viewModelScope.launch {
            try {
                contentRepository.getBanner(BannerType.REGISTER_APP.type).collect { state ->
                    _banner.value = state
                }
            } catch (e: Exception) {
                // A failed banner load is only logged, so banner keeps whatever value it held
                // before.
                Log.e("BannerResult", e.toString())
            }
        }
    }

    private fun loadUserInfo() {
        // Any failure raised here goes to onUserInfoError, which posts an empty list so the screen
        // still gets a value.
        viewModelScope.launch(ErrorHandlers.handle { onUserInfoError(it) }) {
            userRepository.getOccupations().collect { result ->
                _userInfo.value = result.data
            }
        }
    }

    fun observeFirebaseToken() {
        BelvavikFirebaseMessagingService.fetchAndRegisterToken(preferencesHelper) {
            registerNotificationToken(it)
        }
    }

    /**
     * With a null request nothing is registered, but the status is still fetched, so
     * notificationStatus always gets an update.
     */
    private fun registerNotificationToken(request: NotificationRegisterRequest?) {
        if (request == null) {
            fetchNotificationStatus()
            return
        }
        viewModelScope.launch {
            try {
                // Each emission from the registration flow triggers a new status fetch, whatever
                // its status; only a SUCCESS emission also persists the token and the member id.
                notificationRepository.registerToken(request).collect {
                    fetchNotificationStatus()
                    if (it.status === DataState.Status.SUCCESS) {
                        // Save token
                        preferencesHelper.saveString("NOTIF_FIREBASE_TOKEN", request.token.orEmpty())
                        preferencesHelper.saveInt(
                            "NOTIF_LATEST_MEMBER_ID",
                            BelvavikApp.member?.id ?: 0
                        )
                    }
                }
            } catch (e: Exception) {
                fetchNotificationStatus()
            }
        }
    }

    private fun fetchNotificationStatus() {
        viewModelScope.launch {
            try {
                notificationRepository.getStatus().collect { state ->
                    _notificationStatus.value = state
                }
            } catch (e: Exception) {
                // The exception is mapped to a service error, so observers get an error state
                // rather than no update.
                _notificationStatus.value = DataState.error<Any?>(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun register() {
        _loading.value = DataState.loading(null)
        viewModelScope.launch {
            try {
                userRepository.register(form).collect { result ->
                    if (result.status !== DataState.Status.SUCCESS) {
                        // Uses the result's own message first and falls back to the error message
                        // turned into plain text, for example when the message is null.
                        val failMessage =
                            result.message ?: TextUtils2.toPlainText(result.error?.message)
                        Analytics.logError(Analytics.ErrorType.REGISTER, failMessage)
                        _loading.value = DataState.error(result.error)

                    } else {
                        // login after register
                        val loginRequest = LoginRequest(
                            form.identityNumber.toString(),
                            form.password.toString()
                        )
                        // The login, preferences and user info steps run as nested collects, so
                        // each runs once for every emission of the step before it.
                        userRepository.login(loginRequest, deviceId).collect { loginResult ->
                            if (loginResult.status !== DataState.Status.SUCCESS) {
                                // On login failure this posts the login result's error.
                                _loading.value = DataState.error(loginResult.error)
                                // This skips only the current emission, so a later successful
                                // login emission would still continue with the steps below.
                                return@collect
                            }
                            // Save into BelvavikApp and persist to preferences
                            BelvavikApp.authToken = loginResult.data
                            // The session is saved before the preferences and user info are
                            // requested.
                            userRepository.saveSession(loginRequest, loginResult.data)
                            preferencesHelper.saveBoolean("USER_REMEMBER_ME", true)
                            userRepository.getPreferences().collect { prefsResult ->
                                if (prefsResult.data != null) {
                                    // The member is created on demand here and again below, so
                                    // either result can be stored even if the other one is null.
                                    if (BelvavikApp.member == null) {
                                        BelvavikApp.member = Member()
                                    }
                                    BelvavikApp.member?.preferences = prefsResult.data
                                }
                                userRepository.getUserInfoAfterLogin().collect { infoResult ->
                                    if (infoResult.data != null) {
                                        if (BelvavikApp.member == null) {
                                            BelvavikApp.member = Member()
                                        }
                                        BelvavikApp.member?.userInfo = infoResult.data
                                    }
                                    // Success is posted once for each user info emission, even
                                    // when that emission carried no data.
                                    _loading.value = DataState.success(true)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches an exception from any of the nested flows and reports it as a mapped
                // service error.
                _loading.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun loadCommercialText() {
        // The title of the pair is fixed here, and only the text comes from the repository;
        // content is turned into plain text before it is posted.
        viewModelScope.launch(ErrorHandlers.handle { onCommercialError(it) }) {
            contractRepository.getCommercialText().collect {
                _message.value = Pair(
                    "Ticari Elektronik İleti Açık Rıza Metni",
                    TextUtils2.toPlainText(it.data?.content)
                )
            }
        }
    }

    fun loadConsentText() {
        viewModelScope.launch(ErrorHandlers.handle { onConsentError(it) }) {
            contractRepository.getConsentText().collect {
                _message.value = Pair(
                    "Kişiye Özel Pazarlama Açık Rıza Metni",
                    TextUtils2.toPlainText(it.data?.content)
                )
            }
        }
    }

    fun loadContractText() {
        viewModelScope.launch(ErrorHandlers.handle { onContractError(it) }) {
            // Unlike the two consent texts, this one reads the contract field of the result.
            contractRepository.getContractText().collect {
                _message.value = Pair(
                    "Üyelik Sözleşmesi",
                    TextUtils2.toPlainText(it.data?.contract)
                )
            }
        }
    }
    
    private fun onUserInfoError(throwable: Throwable) {
        _userInfo.value = emptyList()
    }

    /**
     * The three document error handlers post the same empty pair, so an observer cannot tell which
     * document failed to load.
     */
    private fun onCommercialError(throwable: Throwable) {
        _message.value = Pair("", "")
    }

    private fun onConsentError(throwable: Throwable) {
        _message.value = Pair("", "")
    }

    private fun onContractError(throwable: Throwable) {
        _message.value = Pair("", "")
    }

    /**
     * Read from preferences on every access, so it always reflects the value stored most recently.
     */
    val registerReferenceId: String?
        get() = preferencesHelper.getString("REGISTER_REFERENCE_ID", "")

}
