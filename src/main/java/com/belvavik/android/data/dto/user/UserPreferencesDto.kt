package com.belvavik.android.data.dto.user

import com.google.gson.annotations.SerializedName

/** The member's communication preferences; PUT back as UserPreferencesPutRequest. */
data class UserPreferencesDto(
    @SerializedName("smsAllowed")
    val smsAllowed: Boolean? = null,
    @SerializedName("emailAllowed")
    val emailAllowed: Boolean? = null,
    @SerializedName("callCenterAllowed")
    val callCenterAllowed: Boolean? = null,
    @SerializedName("notificationsAllowed")
    val notificationsAllowed: Boolean? = null,
    @SerializedName("isWinningCouponContactAllowed")
    val isWinningCouponContactAllowed: Boolean? = null,
    @SerializedName("sharePersonalData")
    val sharePersonalData: Boolean? = null,
    /** The member is asked (not forced) to change the password; absent means not asked. */
    @SerializedName("optionalPasswordChange")
    val optionalPasswordChange: Boolean = false
)
