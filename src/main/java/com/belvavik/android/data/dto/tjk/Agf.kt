/*
 * Gson fills one record from short JSON keys; percentage alone is nullable, the other six fields
 * are declared non-null with no defaults.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class Agf(
    @SerializedName("id") val id: Long,
    @SerializedName("n") val name: String,
    @SerializedName("pc")val percentage:Double?,
    @SerializedName("on") val orderNo:String,
    @SerializedName("sm") val stableMate:String,
    @SerializedName("smp") val stablematePercentage:Double,
    @SerializedName("io") val isOfficial:Boolean
)
