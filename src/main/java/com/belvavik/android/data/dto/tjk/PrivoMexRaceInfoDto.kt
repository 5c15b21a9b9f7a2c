package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Only the race id and hippodrome are read here, and any other keys in the payload are ignored.
 * The raceId has no default, so Gson leaves it null when "ri" is absent.
 */
data class PrivoMexRaceInfoDto(
    /** Kupon yapılan yarış Id'sini içerir. */
    @SerializedName(value = "ri")
    val raceId: Int?,

    /** Kupon yapılan yarışın hangi hipodromda olduğunu içerir. */
    @SerializedName(value = "hpd")
    val belvavik: PredefinedHippodromeDto? = null
)
