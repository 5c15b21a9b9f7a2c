/*
 * Holds the screen state as one immutable value whose defaults give empty lists, a blank balance
 * and no tutorial sheet.
 */
package solridex

import betting.VirtualCategory

data class SolriDexUiState(
    val balance: String = "",
    val bannerList: List<Any> = emptyList(),
    val selectedCategory: VirtualCategory = VirtualCategory.ALL,
    val categoryList: List<Any> = emptyList(),
    val gameList: List<Any> = emptyList(),
    val showTutorialBottomSheet: Boolean = false
)
