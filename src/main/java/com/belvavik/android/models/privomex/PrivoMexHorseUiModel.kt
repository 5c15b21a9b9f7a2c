/*
 * Display data for one horse within a leg.
 */
package com.belvavik.android.models.privomex

/**
 * Name fields default when not supplied.
 */
data class PrivoMexHorseUiModel(
    val isWinner: Boolean,
    val horseNo: Int,
    val horseName: String = "",
    val jockeyName: String = "",
)
