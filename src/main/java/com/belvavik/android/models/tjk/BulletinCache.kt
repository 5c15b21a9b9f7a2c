/*
 * Holds a race id, a bet type id and the run-number text; data class equality compares all three.
 */
package com.belvavik.android.models.tjk

data class BulletinCache(
    val raceId: Int,
    val betTypeId: Int,
    val runNoIds:String,
)
