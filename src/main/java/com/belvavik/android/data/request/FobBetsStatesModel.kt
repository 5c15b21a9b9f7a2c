package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/** One run whose fixed-odds bet states are asked for. */
data class FobBetsStatesModel(
    @SerializedName("raceId")
    val raceId: Int,
    @SerializedName("runNo")
    val runNo: Int
)
