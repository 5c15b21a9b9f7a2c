package state

import com.belvavik.android.models.dbox.DboxGameUiModel

/**
 * The scratch game web view (RalvoNiaScreen, GameListViewModel): the balance label in the header,
 * the launched game and its address, demo or real play, the exit confirmation and the other-games
 * popup, and the session error that closes the screen.
 */
data class GameListUiState(
    val balanceLabel: String = "",
    val selectedGame: DboxGameUiModel = DboxGameUiModel(),
    val isDemo: Boolean = false,
    val searchQuery: String = "",
    val isExpanded: Boolean = false,
    val isFilterVisible: Boolean = false,
    val isSessionError: Boolean = false,
)
