package com.belvavik.android.presentation.ui.gambling.lottery.detail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.gambling.viewmodel.GamesViewModel
import app.gambling.viewmodel.LotteryDetailScreen

/**
 * The LotteryDetailActivity class is responsible for displaying detailed information
 * about a specific lottery game.
 */
class LotteryDetailActivity : Hilt_LotteryDetailActivity<GamesViewModel>(GamesViewModel::class.java) {

    /**
     * Lifecycle callback for when the activity is created. Initializes the activity's content and sets up the UI.
     *
     * @param savedInstanceState A `Bundle` containing the activity's previously saved state, or `null` if there's no prior state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The slug is only present when the caller passed one. Without it, the screen renders from
        // whatever uiState the view model already holds.
        val gameSlug = intent.getStringExtra("gameSlug")
        if (gameSlug != null) {
            viewModel.launchGame(gameSlug)
            // Removing the extra after launching means a later onCreate on this same intent (for
            // example after a configuration change) will not launch the game a second time.
            intent.removeExtra("gameSlug")
        }

        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            LotteryDetailScreen(
                viewModel = viewModel,
                uiState = uiState,
                onBackClick = { onBackSafety() }
            )
        }
    }

    companion object
}
