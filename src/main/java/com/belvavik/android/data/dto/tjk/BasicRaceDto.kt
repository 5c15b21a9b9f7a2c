/*
 * Gson maps a race object onto this class: its id, optional date, hippodrome and the list of runs
 * under "runs".
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class BasicRaceDto (
    @SerializedName("id")
    val id: Long,
    @SerializedName("dt")
    var date: Long? = null,
    @SerializedName("hpd")
    val hippodrome: HippodromeDto?,
    @SerializedName("runs")
    val run: List<BasicRunDto>?
)
