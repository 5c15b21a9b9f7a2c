/*
 * Grid taps, banners and a deep-link extra all build a game bundle through the view model and meet
 * in openGame. openGame stamps the demo flag, reports the opening and parks the bundle in
 * pendingGameExtras. launchPendingGame then starts the game screen and clears the bundle, or sends
 * a guest to login. A successful login or register result retries the start. One collected state
 * feeds both the screen and the effect that consumes the deep link.
 */
package com.belvavik.android.presentation.ui.gambling.dbox.landing

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.support.UiHelper
import app.util2.launchWithDelay
import app.util2.orDefault
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.gambling.dbox.detail.RalvoNiaActivity
import com.belvavik.android.presentation.ui.profile.responsiblebetting.ResponsibleBettingActivity
import com.belvavik.android.presentation.ui.webview.WebViewComposeActivity
import dbox.landing.DboxScreen
import res.StringIds

/**
 * The scratch games (Dbox) landing: banners, categories and the game grid of DboxScreen. A game's
 * demo or real play opens RalvoNiaActivity once the member is logged in; a deep link that names a
 * game (extra "gameType") opens it as soon as the games are loaded.
 */
class DboxActivity : Hilt_DboxActivity(DboxLandingViewModel::class.java) {

    private val landingViewModel: DboxLandingViewModel
        get() = viewModel as DboxLandingViewModel

    // The game waiting for a login before it opens.
    private var pendingGameExtras: Bundle? = null

    /**
     * These keys are the ones onCreate reads back from the intent, so an intent carrying this
     * bundle opens the named game once the list has loaded.
     */
    companion object {
        /** The extras that open one game: its type, and whether the slider opened it. */
        fun newBundle(gameType: String, isFromSlider: Boolean = false): Bundle =
            bundleOf("gameType" to gameType, "isFromSlider" to isFromSlider)
    }

    private fun openGame(gameExtras: Bundle?, isDemo: Boolean) {
        // When buildGameBundle returned null, nothing is reported or opened.
        val extras = gameExtras ?: return
        // The flag rides in the same bundle that goes to the game screen; deep links and banners
        // always pass false here.
        extras.putBoolean("isDemo", isDemo)
        landingViewModel.openDbox(this, isDemo, extras.getBoolean("isFromSlider"))
        // Stored before the login check, so a guest's choice is still there when the login result
        // comes back.
        pendingGameExtras = extras
        launchPendingGame()
    }

    private fun launchPendingGame() {
        // A guest keeps the pending bundle and goes to login; the game opens only after a
        // successful result in the listeners below.
        if (!BelvavikApp.isLoggedIn()) {
            openLoginActivity()
            return
        }
        UiHelper.startActivityWithFlags(RalvoNiaActivity::class.java, pendingGameExtras, true)
        // Cleared only after a start, so a later login result cannot reopen the same game.
        pendingGameExtras = null
    }

    override fun listenLoginLauncher(isSuccess: Boolean, resultValue: String, activityResult: ActivityResult) {
        super.listenLoginLauncher(isSuccess, resultValue, activityResult)
        // Only a success with a game still waiting retries. The start runs later on the lifecycle
        // scope, which drops it if the activity is destroyed first. A failed login leaves the
        // bundle until the next openGame overwrites it.
        if (isSuccess && pendingGameExtras != null) lifecycleScope.launchWithDelay { launchPendingGame() }
    }

    override fun listenRegisterLauncher(isSuccess: Boolean, resultValue: String, activityResult: ActivityResult) {
        super.listenRegisterLauncher(isSuccess, resultValue, activityResult)
        // A registration releases the waiting game the same way a login does.
        if (isSuccess && pendingGameExtras != null) lifecycleScope.launchWithDelay { launchPendingGame() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        landingViewModel.launchCollectors()

        setContent {
            val uiState by landingViewModel.state.collectAsStateWithLifecycle()

            // A game named by the intent opens once the loaded list knows it; the extra is then
            // dropped so that it opens only once.
            LaunchedEffect(uiState.gameList) {
                // Runs again whenever the game list changes. While the extra is still present,
                // every run tries again, so a game not yet in an early list can still open from a
                // later one.
                val gameType = intent.getStringExtra("gameType") ?: return@LaunchedEffect
                val gameExtras = landingViewModel.buildGameBundle(
                    gameType, isSlider = intent.getBooleanExtra("isFromSlider", false)
                ) ?: return@LaunchedEffect
                // Removed before opening, so a later list change does not open the game a second
                // time.
                intent.removeExtra("gameType")
                openGame(gameExtras, isDemo = false)
            }

            // Grid taps pass trackClick false and banner taps pass true; only the banner path sets
            // isSlider, which openGame forwards to openDbox.
            DboxScreen(
                uiState = uiState,
                onClickDetail = { type, isDemo ->
                    openGame(landingViewModel.buildGameBundle(type, trackClick = false, isSlider = false), isDemo)
                },
                onInfoClick = {
                    UiHelper.startActivityWithFlags(ResponsibleBettingActivity::class.java, null, true)
                },
                onIlluminatedClick = {
                    UiHelper.startActivityWithFlags(
                        WebViewComposeActivity::class.java,
                        bundleOf(
                            "title" to getString(StringIds.clarification_text_title),
                            "url" to "https://www.betting-site.example/sans-oyunlari-aydinlatma-metni-webview"
                        ),
                        true,
                    )
                },
                onBackClick = { onBackSafety() },
                onChangeCategory = { landingViewModel.filterByCategory(it) },
                onBannerClick = { banner ->
                    // A banner names its game by the link's "gameType" query parameter.
                    val gameType = Uri.parse(banner.link.orDefault()).getQueryParameter("gameType")
                    if (gameType != null) {
                        // A banner whose link has no "gameType" parameter opens nothing; one that
                        // names a game always starts real play.
                        openGame(landingViewModel.buildGameBundle(gameType, trackClick = true, isSlider = true), isDemo = false)
                    }
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes to the front, including the return from a game.
        landingViewModel.refreshBalance()
    }
}
