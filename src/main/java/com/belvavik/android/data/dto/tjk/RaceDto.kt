/*
 * Gson-mapped race summary with extensions that decide whether its hippodrome counts as abroad or
 * available.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName
import app.util2.orDefault

/**
 * Only id is non-nullable, and the var fields can be reassigned after parsing.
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

/**
 * A hippodrome that is not foreign is always available, while a foreign one returns
 * availableTimeForm, with orDefault applied when it is null.
 */
fun HippodromeDto.isHippodromeAvailable() =
    if (this.isForeign.orDefault()) availableTimeForm.orDefault() else true

/** A foreign hippodrome (isForeign); null counts as domestic. */
fun HippodromeDto.isAbroad(): Boolean = isForeign.orDefault()
