/*
 * Pairs a race id with its name for the wrapper's race list.
 */
package com.belvavik.android.models.privomex

data class PrivoMexRace(
    val raceId: Int,
    val raceName: String,
)
