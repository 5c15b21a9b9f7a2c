package app.lottery

/**
 * Balance is held as display text, so it arrives already formatted and is never computed on here.
 */
data class LotteryUiState(
    val balance: String = "",
    val gameList: List<Any?> = emptyList<Any>(),
    val bannerList: List<Any?> = emptyList<Any>()
)
