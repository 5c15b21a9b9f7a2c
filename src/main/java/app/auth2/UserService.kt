/*
 * Declares the account calls as suspend Retrofit functions returning the raw Response, so callers
 * read the HTTP status first and then the WrapResponse envelope. Tokens enter through login and
 * refreshAuthToken, which both yield AuthToken, and logout ends them on the server. Calls with a
 * HeaderMap send exactly the headers the caller supplies for that one request. A null @Query
 * argument is left out of the URL, which lets recoverAccount, refreshAuthToken and register omit
 * optional values.
 */
package app.auth2

import com.belvavik.android.data.dto.WrapResponse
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit interface for the member's authentication and account endpoints (AuthRepositoryImpl).
 * Calls that take a HeaderMap carry the session's Authorization header; login, registration and
 * the password-reset calls are made before a session exists.
 */
interface UserService {
    /**
     * Activation with a one-time code: the OTPRequest is serialized as the JSON body and no
     * session headers are sent.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/user/activate")
    suspend fun verifyOtp(@Body request: OTPRequest): Response<WrapResponse<String>>

    /**
     * Takes no arguments and sends only the fixed Content-Type, and the verdict comes back as a
     * String in the envelope.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/auth/session")
    suspend fun checkSession(): Response<WrapResponse<String>>

    /**
     * Either value may be null and is then dropped: identityNumber "123" with birthDate null gives
     * /api/mobile/v1/auth/recover?identityNumber=123.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/auth/recover")
    suspend fun recoverAccount(
        @Query("identityNumber") identityNumber: String?,
        @Query("birthDate") birthDate: String?,
    ): Response<WrapResponse<ResetPasswordChoiceDto>>

    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/auth/send-reset-password")
    suspend fun sendResetPassword(@Body request: SendResetPasswordRequest?): Response<WrapResponse<String>>

    /**
     * The refresh token rides in the query string, not the body; a null token is omitted, leaving
     * a bare /api/mobile/v1/auth/refresh.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/auth/refresh")
    suspend fun refreshAuthToken(
        @HeaderMap headers: Map<String, String>,
        @Query("refreshToken") refreshToken: String?,
    ): Response<WrapResponse<AuthToken>>

    /**
     * A PUT whose body is the ChangePasswordRequest, with the outcome returned as a String in the
     * envelope.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/mobile/v1/user/password")
    suspend fun changePassword(
        @HeaderMap headers: Map<String, String>,
        @Body request: ChangePasswordRequest?,
    ): Response<WrapResponse<String>>

    /**
     * Takes a HeaderMap even though no session exists yet, so the caller chooses which headers go
     * with the credentials.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/auth/login")
    suspend fun login(
        @HeaderMap headers: Map<String, String>,
        @Body request: LoginRequest,
    ): Response<WrapResponse<AuthToken>>

    /**
     * Writes to the same user/preferences path that fetchPreferences reads, with PUT instead of
     * GET.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/mobile/v1/user/preferences")
    suspend fun updatePreferences(
        @HeaderMap headers: Map<String, String>,
        @Body request: UserPreferencesPutRequest?,
    ): Response<WrapResponse<String>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/info")
    suspend fun getUserProfile(@HeaderMap headers: Map<String, String>): Response<WrapResponse<UserInfoDto>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/preferences")
    suspend fun fetchPreferences(@HeaderMap headers: Map<String, String>): Response<WrapResponse<UserPreferencesDto>>

    /**
     * The countries come back as a MutableList, so the caller may change the list it receives.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/countries")
    suspend fun fetchCountries(@HeaderMap headers: Map<String, String>): Response<WrapResponse<MutableList<String>>>

    /**
     * Each map entry becomes one query parameter with the Int as decimal text: a map holding "k"
     * to 4 gives ?k=4, and an empty map adds nothing.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/occupations")
    suspend fun getOccupationData(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, Int>,
    ): Response<WrapResponse<List<OccupationDto>>>

    /** The reference id (a referral link's "ref") goes into the query string. */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/auth/register")
    suspend fun register(
        @Body request: RegisterRequest,
        @Query("referenceId") referenceId: String?,
    ): Response<WrapResponse<String>>

    /**
     * Reads the user/balance path into a BalanceDto.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/balance")
    suspend fun fetchAccountInfo(@HeaderMap headers: Map<String, String>): Response<WrapResponse<BalanceDto>>

    /**
     * Reads user/detail into a UserDetailDto, which is separate from the user/info profile.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/detail")
    suspend fun fetchUserSettings(@HeaderMap headers: Map<String, String>): Response<WrapResponse<UserDetailDto>>

    /**
     * Sent without session headers; the code fills the path, so "abc" gives
     * /api/mobile/v1/auth/reset-password/abc, and the ResetPasswordRequest forms the body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/auth/reset-password/{code}")
    suspend fun resetPassword(
        @Body request: ResetPasswordRequest,
        @Path("code") code: String,
    ): Response<WrapResponse<String>>

    /**
     * The status is returned as plain String text inside the envelope.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/status")
    suspend fun fetchUserStatus(@HeaderMap headers: Map<String, String>): Response<WrapResponse<String>>

    /** Whether the phone number may be used (not taken by another member). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/phone/check")
    suspend fun checkPhone(
        @HeaderMap headers: Map<String, String>,
        @Query("phone") phone: String,
    ): Response<WrapResponse<String>>

    /** The member's phone numbers, the one in use first (the phone verification dialogs read it). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/phone-numbers")
    suspend fun fetchPhoneNumbers(@HeaderMap headers: Map<String, String>): Response<WrapResponse<List<String>>>

    /** Ends the session on the server: its tokens stop working. */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/auth/logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): Response<WrapResponse<Any>>

    /**
     * A PUT on the same user/info path that getUserProfile reads; the reply's data is untyped
     * (Any).
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/mobile/v1/user/info")
    suspend fun updateUserInfo(
        @HeaderMap headers: Map<String, String>,
        @Body request: UserInfoRequest?,
    ): Response<WrapResponse<Any>>
}
