package com.belvavik.android.models.tjk

/**
 * Ana sayfa TJK yarış kartı modeli
 */
data class HomePelnoRiaModel(
    val isShowButton: Boolean = true,
    val isOpen: Boolean,
    val isToday: Boolean,
    val raceId: Int,
    val hippodromeName: String,
    val startTime: String,
    val weatherIconResId: Int,
    val weatherDegree: String,
    val weatherType: String,
    val weatherHumidity: String
)
