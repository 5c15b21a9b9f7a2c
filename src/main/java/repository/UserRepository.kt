/*
 * Declares the member's account calls. All but saveCredentials and saveSession suspend and answer
 * through a Flow, so those two are the only ones that return at once outside a coroutine. login
 * and refreshAuthToken answer with a nullable AuthToken, the type the two save calls take together
 * with the LoginRequest. Many writes answer only with a String? message, and several reads come in
 * both nullable and non-null forms of the same DTO.
 */
package repository

import app.network.DataState
import com.belvavik.android.data.dto.user.AuthToken
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.data.dto.user.OccupationDto
import com.belvavik.android.data.dto.user.UserDetailDto
import com.belvavik.android.data.dto.user.UserInfoDto
import com.belvavik.android.data.dto.user.UserPreferencesDto
import com.belvavik.android.data.request.ChangePasswordRequest
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.OTPRequest
import com.belvavik.android.data.request.ResetPasswordRequest
import com.belvavik.android.data.dto.user.ResetPasswordChoiceDto
import com.belvavik.android.data.request.SendResetPasswordRequest
import com.belvavik.android.data.request.UserInfoRequest
import com.belvavik.android.data.request.UserPreferencesPutRequest
import com.belvavik.android.models.user.RegisterForm
import kotlinx.coroutines.flow.Flow

/**
 * The member's session and account (AuthRepositoryImpl over UserService): login, registration,
 * passwords, profile, preferences, occupation and balance. The screens ask for the same data
 * under several names (getUserInfo, fetchUser, getUser, getUserProfile...); the screens that keep
 * results as DataState<Any> get that type.
 */
interface UserRepository {
    suspend fun verifyOtp(request: OTPRequest): Flow<DataState<String?>>

    suspend fun checkSession(): Flow<DataState<String?>>

    /**
     * Both arguments may be null. ResetPasswordViewModel calls this and mirrors each emitted state
     * into its LiveData.
     */
    suspend fun recoverAccount(identityNumber: String?, birthDate: String?): Flow<DataState<ResetPasswordChoiceDto?>>

    /**
     * The request itself may be null. ResetPasswordViewModel builds it from the destination, the
     * identity number and a date formatted with formatDate.
     */
    suspend fun sendResetPassword(request: SendResetPasswordRequest?): Flow<DataState<String?>>

    /**
     * refreshToken may be null, and a success may still carry a null AuthToken.
     */
    suspend fun refreshAuthToken(refreshToken: String?): Flow<DataState<AuthToken?>>

    suspend fun changePassword(request: ChangePasswordRequest?): Flow<DataState<String?>>

    /**
     * deviceId is passed beside the request rather than inside it, and it must be non-null.
     */
    suspend fun login(request: LoginRequest, deviceId: String): Flow<DataState<AuthToken?>>

    suspend fun updatePreferences(request: UserPreferencesPutRequest?): Flow<DataState<String?>>

    suspend fun getUserProfile(): Flow<DataState<UserInfoDto?>>

    /** Keeps the login (username, password, tokens) for the next start and for re-login. */
    fun saveCredentials(loginRequest: LoginRequest, token: AuthToken?)

    suspend fun fetchPreferences(): Flow<DataState<UserPreferencesDto?>>

    suspend fun fetchCountries(): Flow<DataState<MutableList<String>?>>

    /**
     * Takes an occupation id and may give a null list, while getOccupations takes nothing and
     * promises a non-null list.
     */
    suspend fun getOccupationData(occupationId: Int): Flow<DataState<List<OccupationDto>?>>

    suspend fun register(form: RegisterForm): Flow<DataState<String?>>

    suspend fun fetchAccountInfo(): Flow<DataState<BalanceDto?>>

    suspend fun fetchUserSettings(): Flow<DataState<UserDetailDto?>>

    suspend fun resetPassword(request: ResetPasswordRequest): Flow<DataState<String?>>

    suspend fun fetchUserStatus(): Flow<DataState<String?>>

    suspend fun updateUserInfo(request: UserInfoRequest?): Flow<DataState<Any?>>

    /**
     * Takes the same OTPRequest as verifyOtp but answers with a non-null Any rather than a String?
     * message.
     */
    suspend fun activate(request: OTPRequest): Flow<DataState<Any>>

    suspend fun fetchUser(): Flow<DataState<Any>>

    suspend fun checkPhone(phone: String): Flow<DataState<Any>>

    /** The member's balance, under the name the profile menu and its view model call. */
    suspend fun getUser(): Flow<DataState<Any>>

    suspend fun logout(): Flow<DataState<Any>>

    suspend fun getUserInfo(): Flow<DataState<UserInfoDto?>>

    suspend fun getUserInfoAfterLogin(): Flow<DataState<UserInfoDto?>>

    suspend fun fetchUserInfo(): Flow<DataState<UserInfoDto?>>

    /**
     * Same parameters as saveCredentials, with a token that may be null.
     */
    fun saveSession(loginRequest: LoginRequest, token: AuthToken?)

    suspend fun getPreferences(): Flow<DataState<UserPreferencesDto?>>

    suspend fun getUserPreferences(): Flow<DataState<UserPreferencesDto?>>

    suspend fun getUserDetail(): Flow<DataState<UserDetailDto>>

    /**
     * Returns UserPreferencesDto?, the same type as fetchPreferences and getPreferences;
     * fetchUserSettings is the call that returns UserDetailDto?.
     */
    suspend fun getUserSettings(): Flow<DataState<UserPreferencesDto?>>

    suspend fun getOccupations(): Flow<DataState<List<OccupationDto>>>

    /**
     * Like updateUserInfo, except the request here must be non-null; submitUserPreferences and
     * updatePreferences differ the same way.
     */
    suspend fun submitUserInfo(request: UserInfoRequest): Flow<DataState<Any?>>

    suspend fun submitUserPreferences(request: UserPreferencesPutRequest): Flow<DataState<String?>>

    suspend fun getBalance(): Flow<DataState<BalanceDto>>

    /**
     * Same type as getBalance; fetchAccountInfo gives the same BalanceDto but nullable.
     */
    suspend fun balanceFlow(): Flow<DataState<BalanceDto>>

    /** The total balance of each successful balance answer. */
    suspend fun balance(): Flow<Double>
}
