package app.virtual.state

import betting.VirtualCategory
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.gambling.SolriDexDto

/**
 * The virtual games landing (VirtualGamesViewModel, VirtualGamesScreen): the balance label of the
 * top bar, the landing's banners, the games of the chosen category, the categories that games use,
 * and the flag that shows the tutorial sheet.
 */
data class SolriDexLandingUiState(
    val balance: String = "",
    val banners: List<BannerDto> = emptyList(),
    val games: List<SolriDexDto> = emptyList(),
    val category: VirtualCategory = VirtualCategory.ALL,
    val categories: List<VirtualCategory> = emptyList(),
    val isLoading: Boolean = false,
)
