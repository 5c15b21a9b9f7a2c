/*
 * Immutable display data for one race in a combined bet, including its legs.
 */
package com.belvavik.android.models.privomex

import betting.BetType

data class PrivoMexFobCombineRaceUiModel(
    val raceId: Int,
    val runId: Int,// RunId
    val runDate: Long,
    val runNo: Int,// Kosu No
    val startTime: String,
    val gameType: BetType,
    val hippodrome: String,
    val legs: List<PrivoMexLegUiModel>,
)
