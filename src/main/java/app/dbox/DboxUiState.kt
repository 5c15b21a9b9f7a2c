package app.dbox

import model.GameCategory

/**
 * Defaults describe an empty screen: blank balance, ALL category, no games or banners.
 */
data class DboxUiState(
    val balance: String = "",
    val selectedCategory: GameCategory = GameCategory.ALL,
    val categoryList: List<GameCategory> = emptyList(),
    val gameList: List<*> = emptyList<Any>(),
    val bannerList: List<*> = emptyList<Any>(),
)
