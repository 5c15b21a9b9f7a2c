/*
 * Holds game-section settings parsed by Gson: an on/off flag per game group, label text for three
 * groups, and short codes setting the groups' order.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson calls; missing
 * keys keep their defaults: flags off, built-in labels, and order DB, LT, VR.
 */
data class ConfigGames(
    @SerializedName("isDBOX") val isDBOX: Boolean = false,
    @SerializedName("isDBOX2") val isDBOX2: Boolean = false,
    @SerializedName("isVirtual") val isVirtual: Boolean = false,
    @SerializedName("isVirtual2") val isVirtual2: Boolean = false,
    @SerializedName("isLottery") val isLottery: Boolean = false,
    @SerializedName("isLottery2") val isLottery2: Boolean = false,
    @SerializedName("isLottery3") val isLottery3: Boolean = false,
    @SerializedName("isLotteryTickets") val isLotteryTickets: Boolean = false,
    @SerializedName("isLotteryTickets2") val isLotteryTickets2: Boolean = false,
    @SerializedName("isShowFast10") val isShowFast10: Boolean = false,
    @SerializedName("dboxTopText") val dboxTopText: String = "Kazı Kazan Oyna",
    @SerializedName("virtualTopText") val virtualTopText: String = "Sanal Bahis Oyna",
    @SerializedName("lotteryTopText") val lotteryTopText: String = "Sayısal Oyunlar",
    @SerializedName("gamesSorting") val gamesSorting: List<String> = listOf("DB", "LT", "VR")
)
