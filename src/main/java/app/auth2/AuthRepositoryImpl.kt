package app.auth2

import app.support2.PreferencesHelper
import util.normalize
import util.toResultFlow
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.AuthToken
import com.belvavik.android.data.request.ChangePasswordRequest
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.OTPRequest
import com.belvavik.android.data.request.RegisterRequest
import com.belvavik.android.data.request.ResetPasswordRequest
import com.belvavik.android.data.request.SendResetPasswordRequest
import com.belvavik.android.data.request.UserInfoRequest
import com.belvavik.android.data.request.UserPreferencesPutRequest
import com.belvavik.android.models.user.RegisterForm
import com.belvavik.android.models.user.UserSavedCredentials
import kotlinx.coroutines.flow.Flow
import mapper.RegisterRequestMapper
import repository.UserRepository

class AuthRepositoryImpl(
        private val service: UserService,
        private val preferencesHelper: PreferencesHelper,
        private val gson: Gson
) : UserRepository {
    override suspend fun verifyOtp(request: OTPRequest): Flow<Result<UserResponse<VerifyOtpData?>>> {
        return service.verifyOtp(request).toResultFlow()
    }

    override suspend fun checkSession(): Flow<Result<UserResponse<String?>>> {
        return service.checkSession().toResultFlow()
    }

    override suspend fun recoverAccount(identityNumber: String?, birthDate: String?): Flow<Result<UserResponse<String?>>> {
        return service.recoverAccount(identityNumber, birthDate).toResultFlow()
    }

    override suspend fun sendResetPassword(request: SendResetPasswordRequest?): Flow<Result<UserResponse<String?>>> {
        return service.sendResetPassword(request).toResultFlow()
    }

    override suspend fun refreshAuthToken(refreshToken: String?): Flow<Result<UserResponse<AuthToken?>>> {
        return service.refreshAuthToken(BelvavikApp.getHeaders(), refreshToken).toResultFlow()
    }

    override suspend fun changePassword(request: ChangePasswordRequest?): Flow<Result<UserResponse<String?>>> {
        return service.changePassword(BelvavikApp.getHeaders(), request).toResultFlow()
    }

    override suspend fun login(request: LoginRequest, deviceId: String): Flow<Result<UserResponse<AuthToken?>>> {
        val requestHeaders: MutableMap<String, String> = HashMap()
        requestHeaders["channel-type"] = "ANDROID"
        if (request.reCaptchaToken != null && request.reCaptchaToken.isNotEmpty()) {
            requestHeaders["X-G-Recaptcha"] = request.reCaptchaToken
        }
        requestHeaders["X-Device-Id"] = deviceId
        return service.login(requestHeaders, request).toResultFlow()
    }

    override suspend fun updatePreferences(request: UserPreferencesPutRequest?): Flow<Result<UserResponse<String?>>> {
        return service.updatePreferences(BelvavikApp.getHeaders(), request).toResultFlow()
    }

    override suspend fun getUserProfile(): Flow<Result<UserResponse<UserProfileResponse?>>> {
        return service.getUserProfile(BelvavikApp.getHeaders()).toResultFlow()
    }

    override fun saveCredentials(loginRequest: LoginRequest, token: AuthToken?) {
        val userCredentialsStr = preferencesHelper.getString("USER_CREDENTIALS")
        val userCredentials: UserSavedCredentials = if (userCredentialsStr.isEmpty()) {
            UserSavedCredentials()
        } else {
            gson.fromJson(userCredentialsStr, UserSavedCredentials::class.java)
        }
        userCredentials.username = loginRequest.username
        userCredentials.password = loginRequest.password
        userCredentials.setAccessToken(token?.accessToken)
        userCredentials.setRefreshToken(token?.refreshToken)
        userCredentials.setTokenType(token?.tokenType)
        userCredentials.isLogin = true
        val serializedCredentials = gson.toJson(userCredentials)
        if (!serializedCredentials.isNullOrEmpty()) {
            preferencesHelper.setString("USER_CREDENTIALS", serializedCredentials)
            preferencesHelper.setBoolean("USER_REMEMBER_ME", true)
        }
    }

    override suspend fun fetchPreferences(): Flow<Result<UserResponse<UserPreference?>>> {
        return service.fetchPreferences(BelvavikApp.getHeaders()).toResultFlow()
    }

    override suspend fun fetchCountries(): Flow<Result<UserResponse<MutableList<Country>?>>> {
        return service.fetchCountries(BelvavikApp.getHeaders()).toResultFlow()
    }

    override suspend fun getOccupationData(occupationId: Int): Flow<Result<UserResponse<List<OccupationStep?>?>>> {
        return service.getOccupationData(BelvavikApp.getHeaders(),
                mapOf("occupationId" to occupationId)).toResultFlow()
    }

    override suspend fun register(form: RegisterForm): Flow<Result<UserResponse<String?>>> {
        val requestMapper = RegisterRequestMapper()
        val registerRequest: RegisterRequest = requestMapper.map(form)
        val referenceId = registerRequest.referenceId.normalize()
        return service.register(registerRequest, referenceId).toResultFlow()
    }

    override suspend fun fetchAccountInfo(): Flow<Result<UserResponse<AccountInfo?>>> {
        return service.fetchAccountInfo(BelvavikApp.getHeaders()).toResultFlow()
    }

    override suspend fun fetchUserSettings(): Flow<Result<UserResponse<UserSettings?>>> {
        return service.fetchUserSettings(BelvavikApp.getHeaders()).toResultFlow()
    }

    override suspend fun resetPassword(request: ResetPasswordRequest): Flow<Result<UserResponse<String?>>> {
        val code: String = request.code
        return service.resetPassword(request, code).toResultFlow()
    }

    override suspend fun fetchUserStatus(): Flow<Result<UserResponse<UserStatus?>>> {
        return service.fetchUserStatus(BelvavikApp.getHeaders()).toResultFlow()
    }

    override suspend fun updateUserInfo(request: UserInfoRequest?): Flow<Result<UserResponse<Void?>>> {
        return service.updateUserInfo(BelvavikApp.getHeaders(), request).toResultFlow()
    }
}
