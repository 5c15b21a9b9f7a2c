/*
 * Keeps stored login details and token fields, building a fresh AuthToken from the three token
 * fields each time token is read.
 */
package com.belvavik.android.models.user

import com.belvavik.android.data.dto.user.AuthToken

class UserSavedCredentials {
    @JvmField var username: String? = null
    @JvmField var password: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var tokenType: String? = null
    var isRememberMe: Boolean = false
    @JvmField var isLogin: Boolean = false

    // Falls back to "Bearer" when no token type is stored
    val token: AuthToken
        get() {
            var type: String? = tokenType
            if (type.isNullOrEmpty()) type = "Bearer"
            return AuthToken(accessToken, refreshToken, type)
        }
}
