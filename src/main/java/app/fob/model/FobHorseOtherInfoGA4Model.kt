/*
 * Holds one horse's extra details as plain values, mostly text, with every field defaulted so an
 * instance can be built from any subset.
 */
package app.fob.model

import com.belvavik.android.models.fob.FobHorseAgfModel

/**
 * Only start is numeric; the other scalars are strings, and agf defaults to an empty list, not
 * null.
 */
data class FobHorseOtherInfoGA4Model(
    val age: String = "",
    val lastSix: String = "",
    val agf: List<FobHorseAgfModel> = listOf(),
    val runTrack: String = "",
    val horseOrigin: String = "",
    val weight: String = "",
    val antrenor: String = "",
    val start: Int = 0,
    val handicap: String = "",
    val lastTwenty: String = "",
    val kgs: String = "",
    val bestRace: String = "",
    val jockeyPoint: String = "",
    val horseSex: String = "",
    val raceName: String = "",
    val allowance: String = "",
    val distance: String = "",
)
