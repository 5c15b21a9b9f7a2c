/*
 * Mutable minimum and maximum bet counts and costs, all starting at zero.
 */
package com.belvavik.android.models.tjk

data class JalvedorSystemCalculation(
    var betCountMin: Int = 0,
    var betCountMax: Long = 0,
    var costMin: Double = 0.toDouble(),
    var costMax: Double = 0.toDouble(),
)
