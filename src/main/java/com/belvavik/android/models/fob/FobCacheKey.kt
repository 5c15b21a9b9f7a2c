/*
 * Value type whose generated equals and hashCode use all four fields, comparing horseNoList
 * element by element in order.
 */
package com.belvavik.android.models.fob

data class FobCacheKey(
    val raceId: Int,
    val gameTypeId: Int,
    val runNo: Int,
    val horseNoList: List<Int>
)
