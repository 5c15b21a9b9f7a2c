/*
 * Holds the display data for one predefined game type: a title, a bet type name and a priority
 * defaulting to -1.
 */
package app.tjk.coupon

data class PredefinedGameTypeUiModel(
        val title: String,
        val betTypeName: String,
        val prioritySixType: Int = -1
)
