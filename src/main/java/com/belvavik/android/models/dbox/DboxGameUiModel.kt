/*
 * Immutable game display data whose defaults let DboxGameUiModel() build an instance with category
 * ALL, empty strings and isLandscape false.
 */
package com.belvavik.android.models.dbox

import betting.GameCategory

data class DboxGameUiModel(
    val category: GameCategory = GameCategory.ALL,
    val type: String = "",
    val name: String = "",
    val isLandscape: Boolean = false,
    val imageBigUrl: String = "",
    val imageSmallUrl: String = "",
    val jackpot: String = ""
)
