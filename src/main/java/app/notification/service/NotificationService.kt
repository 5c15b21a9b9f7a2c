/*
 * Declares three suspend calls that send the caller's headers and a JSON content type. Each
 * returns Retrofit's Response around WrapResponse, so callers check the HTTP status themselves
 * before reading the body.
 */
package app.notification.service

import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.notification.NotificationPrefDto
import com.belvavik.android.data.request.NotificationPrefRequest
import com.belvavik.android.data.request.NotificationRegisterRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

/** Retrofit interface for the push-token registration and the member's notification switches. */
interface NotificationService {
    /**
     * Posts the push-registration request; the body's content is ignored, as it is typed Any.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/notification/register")
    suspend fun register(
        @HeaderMap headers: Map<String, String>,
        @Body request: NotificationRegisterRequest,
    ): Response<WrapResponse<Any>>

    /**
     * Reads the member's current switches, which SettingsViewModel.setPref can then take.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/notification/preferences")
    suspend fun loadRegistrations(@HeaderMap headers: Map<String, String>): Response<WrapResponse<NotificationPrefDto>>

    /**
     * Sends the full set of switches in one PUT rather than one switch at a time.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/mobile/v1/notification/preferences")
    suspend fun updatePrefs(
        @HeaderMap headers: Map<String, String>,
        @Body request: NotificationPrefRequest,
    ): Response<WrapResponse<Any>>
}
