/*
 * Models a Gson-parsed configuration payload split into seven sections, each read from its own
 * JSON key.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an absent key keeps a default section instance, while an
 * explicit JSON null yields null.
 */
data class ConfigDto(
    @SerializedName("coupon")
    val coupon: ConfigCoupon? = ConfigCoupon(),
    @SerializedName("eftInfos")
    val eftInfos: ConfigEFT? = ConfigEFT(),
    @SerializedName("common")
    val common: ConfigCommon? = ConfigCommon(),
    @SerializedName("tv")
    val tv: ConfigTv? = ConfigTv(),
    @SerializedName("fob")
    val fob: ConfigFob? = ConfigFob(),
    @SerializedName("games")
    val games: ConfigGames? = ConfigGames(),
    @SerializedName("update")
    val update: ConfigUpdate? = ConfigUpdate()
)
