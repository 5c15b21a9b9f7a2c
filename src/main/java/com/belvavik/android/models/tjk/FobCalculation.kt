package com.belvavik.android.models.tjk

/**
 * Fob hesaplama sonucu
 */
data class FobCalculation(
    val misli: Int,
    val ticketCost: Int,
    val totalOdd: Double,
    val superTotalOdd: Double,
    val maxEarning: Double,
    val superOddMaxEarning: Double = 0.0,
    val diffMaxEarningWithLimit: Double = 0.0
)
