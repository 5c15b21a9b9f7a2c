/*
 * Carries the tokens Gson reads from a login or refresh reply and builds the Authorization header
 * value from them.
 */
package com.belvavik.android.data.dto.user

import com.google.gson.annotations.SerializedName

/** The tokens of a login or a token refresh; the Authorization header is "tokenType accessToken". */
data class AuthToken(
    @JvmField @SerializedName("accessToken")
    var accessToken: String? = null,
    @JvmField @SerializedName("refreshToken")
    var refreshToken: String? = null,
    @JvmField @SerializedName("tokenType")
    var tokenType: String? = null
) {
    /**
     * Built by plain string templating: tokenType "Bearer" with accessToken "abc" gives "Bearer
     * abc", and a null field appears as the text null.
     */
    fun getTokenHeader(): String = "$tokenType $accessToken"
}
