/*
 * Shows one game for the key in the "sportKey" extra. GamblingViewModel loads the game's URL once
 * and reloads the balance on every resume. Back presses finish the activity only after the screen
 * reports authenticated through onBackClick; before that they toggle balance visibility, just as
 * hideConfirmDialog does. A login or register result that comes back logged out leaves through
 * onBackSafety.
 */
package com.belvavik.android.presentation.ui.gambling.virtual.detail

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import gamble.games.GamblingViewModel
import gamble.games.SolriDexScreen

class SolriDexDetailActivity : Hilt_SolriDexDetailActivity<GamblingViewModel>(
    GamblingViewModel::class.java
) {

    // Set by the game screen's auth callback; when true, back press closes the activity
    private var authenticated = false

    /**
     * Runs after the base class has handled the result; the register override below applies the
     * same logged-out rule.
     */
    override fun listenLoginLauncher(isLoggedIn: Boolean, resultValue: String, activityResult: ActivityResult) {
        super.listenLoginLauncher(isLoggedIn, resultValue, activityResult)

        if (!isLoggedIn) {
            onBackSafety()
        }
    }

    override fun listenRegisterLauncher(
        isLoggedIn: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
        super.listenRegisterLauncher(isLoggedIn, resultValue, activityResult)

        if (!isLoggedIn) {
            onBackSafety()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sportKey = intent.getStringExtra("sportKey")
        // Loads on a fresh start, or whenever the extra is present. Removing the extra below means
        // a recreation with saved state sees null and skips reloading. A fresh start without the
        // extra loads an empty key.
        if (savedInstanceState == null || sportKey != null) {
            viewModel.loadGameUrl(sportKey.orEmpty())
        }
        intent.removeExtra("sportKey")
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (authenticated) {
                    true -> finish()
                    false -> {
                        viewModel.toggleBalanceVisibility()
                    }
                }
            }
        })

        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // onBackClick stores the flag before calling onBackSafety, so later back presses reach
            // finish() through the dispatcher callback.
            SolriDexScreen(
                uiState = uiState,
                hideConfirmDialog =  {
                    viewModel.toggleBalanceVisibility()
                },
                onBackClick = {
                    authenticated = it
                    onBackSafety()
                },
                eventHandlerClick = { if (it) viewModel.loadBalance() }
            )
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.loadBalance()
    }



}
