/*
 * Reads the game choice from the launching intent and starts it on the shared view model, then
 * draws the screen from that view model's state flow. The system back button and the screen's own
 * back callback both go through toggleExpanded. Only a back the screen reports as confirmed calls
 * finish, so the game is never left without that answer.
 */
package com.belvavik.android.presentation.ui.gambling.dbox.detail

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ralvonia.GameListViewModel
import ralvonia.RalvoNiaScreen

/**
 * The scratch game's web view (RalvoNiaScreen): opens the game named by the extras ("gameType",
 * demo or real play by "isDemo"); back asks for confirmation before the game is left, another game
 * can be chosen from the popup, and a session error closes the screen.
 */
class RalvoNiaActivity : Hilt_RalvoNiaActivity(GameListViewModel::class.java) {

    /**
     * The base class builds its view model from the class handed to its constructor, and this cast
     * depends on that class being GameListViewModel.
     */
    private val gameViewModel: GameListViewModel
        get() = viewModel as GameListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no "gameType" extra nothing is launched, and a missing "isDemo" means real play.
        intent.getStringExtra("gameType")?.let { gameType ->
            gameViewModel.launchGameByType(gameType, intent.getBooleanExtra("isDemo", false))
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is enabled, so the default back never runs; back only flips the
                // dialog state.
                gameViewModel.toggleExpanded()
            }
        })

        setContent {
            val uiState by gameViewModel.uiStateFlow.collectAsStateWithLifecycle()

            // A game picked from the popup reuses the demo flag of the current state, so switching
            // games keeps demo or real play as it was.
            RalvoNiaScreen(
                viewModel = gameViewModel,
                uiState = uiState,
                hideConfirmDialog = { gameViewModel.toggleExpanded() },
                toggleOtherGamePopup = { gameViewModel.toggleFilter() },
                onGameSelect = { game -> gameViewModel.launchGame(game, uiState.isDemo) },
                onBackClick = { confirmed ->
                    if (confirmed) finish() else gameViewModel.toggleExpanded()
                },
            )
        }
    }
}
