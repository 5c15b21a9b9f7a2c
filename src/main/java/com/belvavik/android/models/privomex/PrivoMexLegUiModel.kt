/*
 * Display state for one leg of a combined race.
 */
package com.belvavik.android.models.privomex

/**
 * Odd defaults to 0.0 when none is given.
 */
data class PrivoMexLegUiModel(
    val no: Int,
    val isOpen: Boolean,
    val selectedHorses: List<PrivoMexHorseUiModel>,
    val odd: Double = 0.0,
)
