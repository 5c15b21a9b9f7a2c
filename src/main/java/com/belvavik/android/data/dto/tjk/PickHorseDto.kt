/*
 * Gson fills this holder from JSON with short keys, each mapped by SerializedName onto a readable
 * property; every property is nullable, so absent keys come through as null.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class PickHorseDto(
    @SerializedName("no")
    val no: Int?,
    @SerializedName("n")
    val name: String?,
    @SerializedName("jk")
    val jokey: String?,
    @SerializedName("dr")
    val isRunning: Boolean?,
    @SerializedName("un")
    val uniformUrl: String?,
    @SerializedName("ao")
    val agfOrder: String?,
    @SerializedName("af")
    val agfPercentage: Double?,
    @SerializedName("sm")
    val stablemate: Int?
)
