/*
 * Shows FobScreen, built from the view model's UI state, and turns each screen callback into
 * navigation. Most actions start another activity through UiHelper, passing a Bundle built either
 * here or by the view model. Both help pages open WebViewActivity only after launchAfterDelay
 * runs. Campaigns need a login, checked at tap time; without one the login screen opens instead.
 * The book action starts BookActivity and finishes this screen.
 */
package com.belvavik.android.presentation.ui.tjkgame.fob

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.support.UiHelper
import app.util2.launchAfterDelay
import app.fob.FobBetViewModel
import app.fob.FobScreen
import resources.StringIds
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.campaigns.CampaignsActivity
import com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tjkgame.book.comments.CommentsActivity
import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity
import com.belvavik.android.presentation.ui.tjkgame.book.statistics.StatisticsActivity
import com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity
import com.belvavik.android.presentation.ui.webview.WebViewActivity

/**
 * viewModel is inherited from FobBaseActivity, which receives the FobBetViewModel class here; the
 * type argument and the class literal must name the same type.
 */
class FobActivity
    : FobBaseActivity<FobBetViewModel>(FobBetViewModel::class.java)
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The state is collected with lifecycle awareness, so each new state recomposes
            // FobScreen while the screen is visible.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            FobScreen(
                uiState = uiState,
                onBookticketClick = { openBookAndClose() },
                onFIxedListClick = { openFixedOddsHelp() },
                onCombinedClick = { openWebViewBundleCombined() },
                onBackClick = { goBack() },
                onHorseItemClick = { openHorseDetail(it) },
                onStatisticsClick = { openStatistics() },
                onCommentsClick = { openComments() },
                onJalvedorClick = { openJalvedor() },
                onGallopPlayerClick = { openGallopPlayer(it) },
                onCampaignsClick = { openCampaignsIfLoggedIn(it) }
            )
        }
    }

    private fun openWebViewBundleCombined() {
        // Both help pages use the same four keys. Only url and title differ; neither page requires
        // login, and URL overriding is on for both.
        val bundle = bundleOf(
            "url" to WEBVIEW_AID_COMBINED_URL,
            "title" to getString(StringIds.combined_bet_help_title),
            "isLoginRequire" to false,
            "shouldOverrideUrl" to true
        )
        // The bundle is built now but captured by the lambda, so WebViewActivity starts only after
        // the delay runs.
        launchAfterDelay { openWebViewBundle(bundle) }
    }

    private fun openWebViewBundle(data: Bundle) {
        UiHelper.startActivity(
            WebViewActivity::class.java,
            data
        )
    }

    private fun openFixedOddsHelp() {
        val bundle = bundleOf(
            "url" to WEBVIEW_AID_FIXED_ODDS_HELP_URL,
            "title" to getString(StringIds.fixed_odds_help_title),
            "isLoginRequire" to false,
            "shouldOverrideUrl" to true
        )
        launchAfterDelay { openWebViewBundle(bundle) }
    }

    private fun openCampaignsIfLoggedIn(data: Bundle) {
        // Login is read at the moment of the tap, so a session that has ended since the screen
        // opened sends the user to login.
        if (BelvavikApp.isLoggedIn()) {
            // The Bundle comes from FobScreen's callback and is passed on unchanged.
            UiHelper.startActivityWithFlags(
                CampaignsActivity::class.java,
                data,
                true
            )
        } else {
            openLoginActivity()
        }
    }

    private fun openHorseDetail(startBox: Long) {
        // The clicked item's startBox is turned into HorseDetailActivity's arguments by the view
        // model, not here.
        UiHelper.startActivity(
            HorseDetailActivity::class.java,
            viewModel.buildHorseArgs(startBox)
        )
    }

    private fun openGallopPlayer(raceNumber: Int) {
        // The view model's Gallop JSON is built with the flag true, then paired with the tapped
        // race number by GallopPlayerPopupActivity.buildArguments.
        val source = viewModel.toGallopJson(true)
        UiHelper.startActivity(
            GallopPlayerPopupActivity::class.java,
            GallopPlayerPopupActivity.buildArguments(source, raceNumber))
    }

    private fun openStatistics() {
        UiHelper.startActivity(
            StatisticsActivity::class.java,
            viewModel.buildRunArgs()
        )
    }

    private fun openComments() {
        UiHelper.startActivity(
            CommentsActivity::class.java,
            viewModel.buildRunDetailArgs()
        )
    }

    // The jalvedor gets no extras, so it has to find its own state.
    private fun openJalvedor() {
        UiHelper.startActivity(
            FobJalvedorActivity::class.java,
            null
        )
    }

    private fun openBookAndClose() {
        UiHelper.startActivity(BookActivity::class.java, null)
        // Finishing after the start means back from the book does not return to this screen.
        finish()
    }

    private fun goBack() {
        onBackSafety()
    }

    companion object {
        private const val WEBVIEW_AID_COMBINED_URL = "https://www.race-portal.example/yardim-webview/kombine-bahis"
        private const val WEBVIEW_AID_FIXED_ODDS_HELP_URL = "https://www.race-portal.example/yardim-webview/sabit-oranlı"
    }
}
