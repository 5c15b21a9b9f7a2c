/*
 * Immutable lottery screen state; defaults give empty balance text and empty game and banner
 * lists.
 */
package app.lottery

import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.gambling.GamesDto

data class LotteryUiState(
    val balance: String = "",
    val gameList: List<GamesDto> = emptyList(),
    val bannerList: List<BannerDto> = emptyList()
)
