/*
 * Holds one race run's schedule, track, prize and weather details as an immutable value; every
 * field has a default, so RunInfo() yields an empty instance.
 */
package com.belvavik.android.models.tjk

import com.belvavik.android.data.dto.tjk.RunWeatherDto

/**
 * Weather is null when absent, while prizes and bonuses default to empty lists rather than null.
 */
data class RunInfo(
    val id: Int = 0,
    val no: Int = 0, // Race No
    val hippodromeName: String = "",
    val date: String = "",
    val time: String = "",
    val length: Int = 0,
    val track: String = "",
    val information: String = "",
    val informationMinify: String = "",
    val currency: String = "",
    val prizes: List<Double> = emptyList(),
    val bonuses: List<Double> = emptyList(),
    val weather: RunWeatherDto? = null
)
