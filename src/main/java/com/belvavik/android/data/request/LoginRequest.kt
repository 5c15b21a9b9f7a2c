/*
 * The login body Gson writes: username, password and, once set, fcmToken; reCaptchaToken is kept
 * out of the JSON by @Transient.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/** Login body; the reCAPTCHA token travels as the X-G-Recaptcha header, not in the body. */
data class LoginRequest(
    @SerializedName("username")
    val username: String?,
    @SerializedName("password")
    val password: String?,
    @Transient
    val reCaptchaToken: String? = null
) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode and copy ignore it.
     */
    @SerializedName("fcmToken")
    var fcmToken: String? = null

    /**
     * Changes and returns this same instance, so it can be chained where the request is built.
     */
    fun withFcmToken(token: String): LoginRequest {
        fcmToken = token
        return this
    }
}
