/*
 * Immutable horse row; defaults mark an unselected, running horse, and each construction without a
 * uuid gets a fresh random one.
 */
package app.agf

import java.util.UUID

data class AgfHorseModel(
    val no: Int,
    val name: String,
    val jokeyName: String,
    val isSelected: Boolean = false,
    val isRunning: Boolean = true,
    val agf: Double = 0.0,
    val agfOrder: Int = 0,
    val totalAgf: Double = 0.0,
    val stablemate: Int = 0,
    val uuid: String = UUID.randomUUID().toString()
)
