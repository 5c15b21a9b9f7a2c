/*
 * Gson fills this record from JSON whose abbreviated keys map onto nullable properties.
 */
package com.belvavik.android.data.dto.gambling

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves its property null.
 */
data class SolriDexDto(
    @SerializedName("bd") val badge: Int?=null,
    @SerializedName("c") val categoryId: Int?=null,
    @SerializedName("gid") val gameId: Int?=null,
    @SerializedName("ia") val isActive: Boolean?=null,
    @SerializedName("ima") val imageAppUrl: String?=null,
    @SerializedName("imw") val imageWebUrl:String?=null,
    @SerializedName("n") val name: String?=null,
    @SerializedName("pr") val priority:Int?=null,
    @SerializedName("pv") val provider: String?=null,
  @SerializedName("sk") val sportKey: String?=null,
    )
