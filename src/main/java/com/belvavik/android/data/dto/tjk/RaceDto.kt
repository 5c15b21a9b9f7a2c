package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * id is non-nullable but Gson can still leave it at zero when the key is missing. The var fields
 * can be changed after parsing.
 */
data class RaceDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("dt")
    var date: Long? = null,
    @SerializedName("st")
    var startTime: Long? = null,
    @SerializedName("et")
    var endTime: Long? = null,
    @SerializedName("op")
    var isOpen: Boolean? = null,
    @SerializedName("pn")
    var perfNo: Int? = null,
    @SerializedName("mn")
    var meetNo: Int? = null,
    @SerializedName("cn")
    var cardNo: Int? = null,
    @SerializedName("hpd")
    val hippodrome: HippodromeDto?,
    @SerializedName("wt")
    val weather: RunWeatherDto?,
    @SerializedName("rrt")
    val raceRunTimes: List<RaceRunTimeDto>?
)
