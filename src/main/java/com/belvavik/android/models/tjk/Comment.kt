/*
 * An immutable record that links comment text to a race id and a run number.
 */
package com.belvavik.android.models.tjk

data class Comment(
    val id: Int,
    val raceId: Int,
    val runNo: Int,
    val comment: String,
)
