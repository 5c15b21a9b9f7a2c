/*
 * Immutable screen state that holds the balance text, the category selection, the banners, and the
 * games grouped as a list of rows.
 */
package app.dbox

import betting.GameCategory
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.models.dbox.DboxGameUiModel

/**
 * The defaults describe an empty screen with category ALL selected.
 */
data class DboxUiState(
    val balance: String = "",
    val selectedCategory: GameCategory = GameCategory.ALL,
    val categoryList: List<GameCategory> = emptyList(),
    val gameList: List<List<DboxGameUiModel>> = emptyList(),
    val bannerList: List<BannerDto> = emptyList(),
)
