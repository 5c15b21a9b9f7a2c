/*
 * Wraps a list of FobBetsStatesModel so Gson emits it as the array "raceFobStateList".
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class FobBetsStatesRequest (
    @SerializedName("raceFobStateList")
    private val raceFobStateList:List<FobBetsStatesModel>
)
