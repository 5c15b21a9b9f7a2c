/*
 * Describes one leg by number, its selected horse numbers and open flag, with winnerNumbers typed
 * as IntOrList.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName
import com.belvavik.android.data.deserializers.IntOrList

data class LegRunsDto(
    @SerializedName("no") val no: Int?,
    @SerializedName("rns") val selectedHorses: List<Int>?,
    @SerializedName("io") val isOpen: Boolean?,
    @SerializedName("wn") val winnerNumbers: IntOrList?
)
