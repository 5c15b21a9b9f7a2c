/*
 * Immutable pair of a percentage and an orderNo kept as text.
 */
package com.belvavik.android.models.fob

data class FobHorseAgfModel(
    val percentage: Double,
    val orderNo: String
)
