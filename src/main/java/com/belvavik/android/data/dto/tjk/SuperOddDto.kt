/*
 * Groups super odd values by race, with a race id and a list of per-run entries.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * The list may be null, but its elements are typed non-null.
 */
data class SuperOddDto(

    @SerializedName("ri")
    val raceId: Int? = null,

    @SerializedName("run")
    val runs: List<SuperOddRunDto>? = null

)
