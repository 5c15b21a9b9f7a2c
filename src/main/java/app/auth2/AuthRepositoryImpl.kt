/*
 * Implements UserRepository by forwarding each call to UserService and returning the result
 * through toResultFlow as a Flow of DataState. Most calls pass the shared BelvavikApp.headers().
 * login builds its own header map, and register and resetPassword pass a value taken from the
 * request as an extra argument. saveCredentials is the only method that makes no service call: it
 * merges login data and a token into a JSON record kept in PreferencesHelper. The methods at the
 * end map other interface names onto the same calls, and cast the flow type where it differs.
 */
package app.auth2

import app.network.DataState
import app.support2.PreferencesHelper
import app.util2.normalize
import app.util2.toResultFlow
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.AuthToken
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.data.dto.user.OccupationDto
import com.belvavik.android.data.dto.user.UserDetailDto
import com.belvavik.android.data.dto.user.UserInfoDto
import com.belvavik.android.data.dto.user.UserPreferencesDto
import com.belvavik.android.data.request.ChangePasswordRequest
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.OTPRequest
import com.belvavik.android.data.request.RegisterRequest
import com.belvavik.android.data.request.ResetPasswordRequest
import com.belvavik.android.data.dto.user.ResetPasswordChoiceDto
import com.belvavik.android.data.request.SendResetPasswordRequest
import com.belvavik.android.data.request.UserInfoRequest
import com.belvavik.android.data.request.UserPreferencesPutRequest
import com.belvavik.android.models.user.RegisterForm
import com.belvavik.android.models.user.UserSavedCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import mapper.RegisterRequestMapper
import repository.UserRepository

/**
 * gson is used only by saveCredentials, to read and write the stored credentials record.
 */
class AuthRepositoryImpl(
        private val service: UserService,
        private val preferencesHelper: PreferencesHelper,
        private val gson: Gson
) : UserRepository {
    override suspend fun verifyOtp(request: OTPRequest): Flow<DataState<String?>> {
        return service.verifyOtp(request).toResultFlow()
    }

    override suspend fun checkSession(): Flow<DataState<String?>> {
        return service.checkSession().toResultFlow()
    }

    /**
     * Both values are nullable and are passed straight to the service with no check.
     */
    override suspend fun recoverAccount(identityNumber: String?, birthDate: String?): Flow<DataState<ResetPasswordChoiceDto?>> {
        return service.recoverAccount(identityNumber, birthDate).toResultFlow()
    }

    override suspend fun sendResetPassword(request: SendResetPasswordRequest?): Flow<DataState<String?>> {
        return service.sendResetPassword(request).toResultFlow()
    }

    /**
     * Sends the shared headers plus the nullable refresh token.
     */
    override suspend fun refreshAuthToken(refreshToken: String?): Flow<DataState<AuthToken?>> {
        return service.refreshAuthToken(BelvavikApp.headers(), refreshToken).toResultFlow()
    }

    override suspend fun changePassword(request: ChangePasswordRequest?): Flow<DataState<String?>> {
        return service.changePassword(BelvavikApp.headers(), request).toResultFlow()
    }

    /**
     * A new header map is built on every call, so no header carries over from an earlier login.
     */
    override suspend fun login(request: LoginRequest, deviceId: String): Flow<DataState<AuthToken?>> {
        val requestHeaders: MutableMap<String, String> = HashMap()
        requestHeaders["channel-type"] = "ANDROID"
        // The recaptcha header is added only for a non-null, non-empty token. With a token of "",
        // the map holds just channel-type and X-Device-Id.
        if (request.reCaptchaToken != null && request.reCaptchaToken.isNotEmpty()) {
            requestHeaders["X-G-Recaptcha"] = request.reCaptchaToken
        }
        requestHeaders["X-Device-Id"] = deviceId
        return service.login(requestHeaders, request).toResultFlow()
    }

    override suspend fun updatePreferences(request: UserPreferencesPutRequest?): Flow<DataState<String?>> {
        return service.updatePreferences(BelvavikApp.headers(), request).toResultFlow()
    }

    override suspend fun getUserProfile(): Flow<DataState<UserInfoDto?>> {
        return service.getUserProfile(BelvavikApp.headers()).toResultFlow()
    }

    /**
     * Loads the existing record first, so stored fields not set below keep their values. A null
     * token sets the three token fields to null, but isLogin still becomes true.
     */
    override fun saveCredentials(loginRequest: LoginRequest, token: AuthToken?) {
        val userCredentialsStr = preferencesHelper.getString("USER_CREDENTIALS")
        val userCredentials: UserSavedCredentials = if (userCredentialsStr.isEmpty()) {
            UserSavedCredentials()
        } else {
            gson.fromJson(userCredentialsStr, UserSavedCredentials::class.java)
        }
        userCredentials.username = loginRequest.username
        userCredentials.password = loginRequest.password
        userCredentials.accessToken = token?.accessToken
        userCredentials.refreshToken = token?.refreshToken
        userCredentials.tokenType = token?.tokenType
        userCredentials.isLogin = true
        val serializedCredentials = gson.toJson(userCredentials)
        // The record and the remember-me flag are written together, and only when serialization
        // produced text.
        if (!serializedCredentials.isNullOrEmpty()) {
            preferencesHelper.setString("USER_CREDENTIALS", serializedCredentials)
            preferencesHelper.setBoolean("USER_REMEMBER_ME", true)
        }
    }

    override suspend fun fetchPreferences(): Flow<DataState<UserPreferencesDto?>> {
        return service.fetchPreferences(BelvavikApp.headers()).toResultFlow()
    }

    override suspend fun fetchCountries(): Flow<DataState<MutableList<String>?>> {
        return service.fetchCountries(BelvavikApp.headers()).toResultFlow()
    }

    /**
     * The id goes out as a one-entry map under "occupationId". getOccupations sends an empty map
     * through the same service call.
     */
    override suspend fun getOccupationData(occupationId: Int): Flow<DataState<List<OccupationDto>?>> {
        return service.getOccupationData(BelvavikApp.headers(),
                mapOf("occupationId" to occupationId)).toResultFlow()
    }

    /**
     * A new mapper is made on each call. The mapped request's referenceId goes through normalize
     * and is then sent as a separate argument beside the request body.
     */
    override suspend fun register(form: RegisterForm): Flow<DataState<String?>> {
        val requestMapper = RegisterRequestMapper()
        val registerRequest: RegisterRequest = requestMapper.map(form)
        val referenceId = registerRequest.referenceId.normalize()
        return service.register(registerRequest, referenceId).toResultFlow()
    }

    override suspend fun fetchAccountInfo(): Flow<DataState<BalanceDto?>> {
        return service.fetchAccountInfo(BelvavikApp.headers()).toResultFlow()
    }

    override suspend fun fetchUserSettings(): Flow<DataState<UserDetailDto?>> {
        return service.fetchUserSettings(BelvavikApp.headers()).toResultFlow()
    }

    /**
     * The code is read from the request and passed to the service again as a separate argument,
     * while the request itself is also sent.
     */
    override suspend fun resetPassword(request: ResetPasswordRequest): Flow<DataState<String?>> {
        val code: String = request.code
        return service.resetPassword(request, code).toResultFlow()
    }

    override suspend fun fetchUserStatus(): Flow<DataState<String?>> {
        return service.fetchUserStatus(BelvavikApp.headers()).toResultFlow()
    }

    override suspend fun updateUserInfo(request: UserInfoRequest?): Flow<DataState<Any?>> {
        return service.updateUserInfo(BelvavikApp.headers(), request).toResultFlow()
    }

    // The calls below carry the names the screens use; those that keep results as DataState<Any>
    // or a non-null DataState get the same flow under that type.
    @Suppress("UNCHECKED_CAST")
    override suspend fun activate(request: OTPRequest) = verifyOtp(request) as Flow<DataState<Any>>

    /**
     * fetchUser calls fetchPhoneNumbers, not the profile endpoint.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchUser() = service.fetchPhoneNumbers(BelvavikApp.headers()).toResultFlow() as Flow<DataState<Any>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun checkPhone(phone: String) =
        service.checkPhone(BelvavikApp.headers(), phone).toResultFlow() as Flow<DataState<Any>>

    /**
     * getUser returns the account-info (BalanceDto) flow, not the user profile.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUser() = fetchAccountInfo() as Flow<DataState<Any>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun logout() = service.logout(BelvavikApp.headers()).toResultFlow() as Flow<DataState<Any>>

    /**
     * getUserInfo, getUserInfoAfterLogin and fetchUserInfo all return the getUserProfile flow.
     */
    override suspend fun getUserInfo() = getUserProfile()

    override suspend fun getUserInfoAfterLogin() = getUserProfile()

    override suspend fun fetchUserInfo() = getUserProfile()

    /**
     * saveSession behaves exactly like saveCredentials.
     */
    override fun saveSession(loginRequest: LoginRequest, token: AuthToken?) = saveCredentials(loginRequest, token)

    override suspend fun getPreferences() = fetchPreferences()

    override suspend fun getUserPreferences() = fetchPreferences()

    /**
     * getUserDetail goes to fetchUserSettings, while getUserSettings below goes to
     * fetchPreferences.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUserDetail() = fetchUserSettings() as Flow<DataState<UserDetailDto>>

    override suspend fun getUserSettings() = fetchPreferences()

    @Suppress("UNCHECKED_CAST")
    override suspend fun getOccupations() =
        service.getOccupationData(BelvavikApp.headers(), emptyMap()).toResultFlow() as Flow<DataState<List<OccupationDto>>>

    override suspend fun submitUserInfo(request: UserInfoRequest) = updateUserInfo(request)

    override suspend fun submitUserPreferences(request: UserPreferencesPutRequest) = updatePreferences(request)

    /**
     * getBalance and balanceFlow both give the fetchAccountInfo flow, cast to a non-null
     * BalanceDto type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getBalance() = fetchAccountInfo() as Flow<DataState<BalanceDto>>

    override suspend fun balanceFlow() = getBalance()

    /**
     * mapNotNull drops any DataState whose data is null or whose totalAmount is null, so
     * collectors receive only the amount values.
     */
    override suspend fun balance() = fetchAccountInfo().mapNotNull { it.data?.totalAmount }
}
