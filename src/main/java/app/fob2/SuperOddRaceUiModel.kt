/*
 * Describes one race entry in a race list, including whether it offers super odds.
 */
package app.fob2

data class SuperOddRaceUiModel(
    val id: Int,
    val name: String,
    val dateTime: String,
    val hasSuperOdd: Boolean
)
