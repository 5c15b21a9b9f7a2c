/*
 * Lists virtual games and opens the detail screen for the chosen one, requiring a login first. A
 * game tap or banner tap stores the chosen key in pendingArgs and calls openDetail. When logged
 * in, openDetail starts SolriDexDetailActivity with those args; otherwise it opens login. A
 * successful login or register result calls openDetail again after a delay, reusing the stored
 * args, which are cleared once the detail activity has been started.
 */
package com.belvavik.android.presentation.ui.gambling.virtual.landing

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.support.UiHelper
import app.util2.launchWithDelay
import app.util2.orDefault
import app.util2.orFalse
import app.virtual.VirtualGamesViewModel
import app.virtual.VirtualGamesScreen
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.gambling.virtual.detail.SolriDexDetailActivity
import com.belvavik.android.presentation.ui.profile.responsiblebetting.ResponsibleBettingActivity

class SolriDexActivity : Hilt_SolriDexActivity<VirtualGamesViewModel>(
    VirtualGamesViewModel::class.java
) {

    /**
     * Kept across the login round trip, so the detail screen still gets the key chosen before
     * logging in.
     */
    private var pendingArgs: Bundle? = null


    companion object {

        /**
         * A null key is stored as a null string, and the detail screen then loads an empty key.
         */
        fun createArgs(sportKey: String?): Bundle {
            return Bundle().apply {
                putString("sportKey", sportKey)
            }
        }

    }

    fun openDetail(){
        if (BelvavikApp.isLoggedIn()) {
            UiHelper.startActivityWithFlags(SolriDexDetailActivity::class.java, pendingArgs, true)
            pendingArgs = null
        } else {
            openLoginActivity()
        }
    }

    override fun listenLoginLauncher(isLoggedIn: Boolean, resultValue: String, activityResult: ActivityResult) {
        super.listenLoginLauncher(isLoggedIn, resultValue, activityResult)

        if (isLoggedIn) {
            // Only a successful result retries openDetail; a failed one leaves the user on this
            // list.
            lifecycleScope.launchWithDelay {
                openDetail()
            }
        }
    }

    override fun listenRegisterLauncher(
        isLoggedIn: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
        super.listenRegisterLauncher(isLoggedIn, resultValue, activityResult)

        if (isLoggedIn) {
            lifecycleScope.launchWithDelay {
                openDetail()
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            LaunchedEffect(uiState.games) {
            }

            // A banner link such as "...?sportKey=abc" picks the first active game with key "abc".
            // When none matches, pendingArgs is left as it was and openDetail still runs.
            VirtualGamesScreen(
                viewModel =  viewModel,
                uiState = uiState,
               onBackClick = {
                   onBackSafety()
               },
                onInfoClick = {
                    UiHelper.startActivityWithFlags(ResponsibleBettingActivity::class.java, null, true)
                },
                onBannerClick = { banner ->
                    val sportKey = Uri.parse(banner.link.orDefault()).getQueryParameter("sportKey")
                    val game = uiState.games.firstOrNull { it.sportKey == sportKey && it.isActive.orFalse() }
                    game?.let { pendingArgs = createArgs(it.sportKey) }
                    openDetail()
                },
                onGameClick = { sportKey ->
                    pendingArgs = createArgs(sportKey = sportKey)
                    openDetail()
                }
            )
        }
    }

}
