/*
 * Keeps no state of its own: the screen draws from the view model's state flow, and each callback
 * either forwards input to the view model or starts another screen.
 */
package com.belvavik.android.presentation.ui.profile.hipodromcard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.support.UiHelper
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import ui.hipodromcard.BelvavikCardScreen
import ui.hipodromcard.BelvavikCardViewModel

/**
 * Hipodrom card top-up: the member enters the card code; on success the screen offers to play
 * (the race program) or to go home, both closing this screen.
 */
class BelvavikCardActivity :
    BelvavikCardActivityInjector<BelvavikCardViewModel>(BelvavikCardViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
            // Typing goes to onCodeChanged, the button to requestCard, and dismissing the dialog
            // to clearResult; back is the only callback that calls finish here.
            BelvavikCardScreen(
                uiState = uiState,
                onCodeChange = { viewModel.onCodeChanged(it) },
                onButtonClick = { viewModel.requestCard() },
                onBackClick = { finish() },
                onGoToHomeClick = { UiHelper.startActivityWithFlags(HomeActivity::class.java, null, true) },
                onPlayClick = { UiHelper.startActivityWithFlags(BookActivity::class.java, null, true) },
                onClearDialog = { viewModel.clearResult() }
            )
        }
    }
}
