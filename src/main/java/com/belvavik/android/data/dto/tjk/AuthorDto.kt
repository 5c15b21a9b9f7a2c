/*
 * Gson maps five all-nullable author fields from short JSON keys; it is nested inside
 * AuthorCommentDto.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class AuthorDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("em") val email: String?,
    @SerializedName("fi") val firstName: String?,
    @SerializedName("la") val lastName: String?,
    @SerializedName("pro") val profilePhoto: String?,



    )
