package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/** The member's edited details (profile settings). */
data class UserInfoRequest(
    @SerializedName("name")
    val name: String?,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("dayOfBirth")
    val dayOfBirth: Int,
    @SerializedName("monthOfBirth")
    val monthOfBirth: Int,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("occupationId")
    val occupationId: Int?
)
