package com.belvavik.android.data.dto.user

import com.google.gson.annotations.SerializedName

/** The member's editable details (profile settings). */
data class UserDetailDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("surname")
    val surname: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("occupation")
    val occupation: OccupationDto? = null
)
