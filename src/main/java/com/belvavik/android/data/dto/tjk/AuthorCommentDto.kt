/*
 * Gson maps one comment record from short JSON keys, nesting the author object as an AuthorDto.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * author is the only field typed non-null.
 */
data class AuthorCommentDto(
    @SerializedName("i") val id: Int?,
    @SerializedName("ri") val raceId: Int?,
    @SerializedName("ru") val runId: Int?,
    @SerializedName("rn") val runNo: Int?,
    @SerializedName("au") val author: AuthorDto,
    @SerializedName("co") val comment: String?,
    @SerializedName("s") val status: Int?,



    )
