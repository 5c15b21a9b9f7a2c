package com.belvavik.android.models.tjk

/**
 * Yarış modeli
 */
data class Race(
    val id: Int,
    val name: String,
    val dateTime: String = ""
)
