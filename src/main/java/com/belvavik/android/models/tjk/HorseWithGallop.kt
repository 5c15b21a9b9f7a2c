package com.belvavik.android.models.tjk

/**
 * Gallop kayıtları olan at modeli
 */
data class HorseWithGallop(
    val id: Long,
    val no: Int,
    val name: String,
    val gallopVideo: String
)
