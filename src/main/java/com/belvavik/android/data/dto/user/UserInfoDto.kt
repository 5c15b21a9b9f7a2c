package com.belvavik.android.data.dto.user

import com.google.gson.annotations.SerializedName

/** The logged-in member as the server describes it (copied into Member). */
data class UserInfoDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("externalId")
    val externalId: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("fullName")
    val fullName: String? = null,
    @SerializedName("registerDate")
    val registerDate: Long? = null,
    @SerializedName("monetaryGroup")
    val monetaryGroup: String? = null,
    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,
    @SerializedName("mobileNumberVerified")
    val mobileNumberVerified: Boolean? = null,
    @SerializedName("reservedAgreement")
    val reservedAgreement: Boolean? = null
)
