package uistate

/**
 * The virtual game web view (GamblingViewModel, gamble.games.SolriDexScreen): the balance label of
 * the top bar (errorMessage, cleared when the balance cannot be read), the game's launch address,
 * the exit confirmation (isBalanceVisible, toggled by back) and the long-session sheet (isLoading,
 * set an hour after the game opened).
 */
data class GamblingUiState(
    val isLoading: Boolean = false,
    val isBalanceVisible: Boolean = false,
    val errorMessage: String = "",
    val gameUrl: String = "",
)
