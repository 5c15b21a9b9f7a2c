/*
 * Groups the home-screen game lists read from the DBOX and VIRTUAL keys.
 */
package com.belvavik.android.data.dto.gambling

import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty when their key is absent.
 */
data class HomeScreenGamesDto(
    @SerializedName("DBOX")
    val dboxGameList: List<GamesDto> = emptyList(),
    @SerializedName("VIRTUAL")
    val solriDexList: List<GamesDto> = emptyList(),
)
