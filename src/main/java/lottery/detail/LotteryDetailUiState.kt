/*
 * Immutable snapshot of balance text, an optional game and its URL, defaulting to empty or null.
 */
package lottery.detail

import com.belvavik.android.data.dto.gambling.GamesDto

data class LotteryDetailUiState(
    val balance: String = "",
    val game: GamesDto? = null,
    val gameUrl: String = "",
)
