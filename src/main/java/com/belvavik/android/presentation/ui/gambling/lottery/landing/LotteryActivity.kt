package com.belvavik.android.presentation.ui.gambling.lottery.landing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.presentation.ui.gambling.lottery.detail.LotteryDetailActivity
import com.belvavik.android.presentation.ui.profile.responsiblebetting.ResponsibleBettingActivity
import com.belvavik.android.presentation.ui.webview.WebViewComposeActivity
import app.alleto.Analytics
import lottery.landing.DraveLixViewModel
import lottery.landing.LotteryScreen
import app.support2.EventTrackerHolder
import app.support2.MarketingHelper
import app.support.UiHelper
import res.StringIds
import app.util2.TextUtils2
import app.util2.launchWithDelay

/**
 * LotteryActivity is an activity class responsible for managing the lottery interface within the application.
 */
class LotteryActivity : Hilt_LotteryActivity<DraveLixViewModel>(DraveLixViewModel::class.java) {

    companion object {
        /**
         * Creates a Bundle containing the arguments required to identify and launch
         * a specific lottery game.
         *
         * @param gameSlug The slug identifying the specific game to place in the arguments.
         * @return A Bundle containing the game slug.
         */
        fun createArguments(gameSlug: String): Bundle {
            // The key must match the "gameSlug" extra that LotteryDetailActivity and this
            // activity's onCreate read.
            return Bundle().apply {
                putString("gameSlug", gameSlug)
            }
        }
    }

    // Variable to hold game details temporarily before launching LotteryDetailActivity
    private var pendingGameExtras: Bundle? = null

    /**
     * Tracks the slider click event by sending information to analytics and marketing helpers.
     */
    private fun trackSliderClick() {
        Analytics.logEventWithParams("sanal_oyun_slider_click")
        val marketingHelper = MarketingHelper.getInstance()
        marketingHelper.trackAdjustEvent(EventTrackerHolder.getOrCreate(this).getEventToken("LOTTERY_SLIDER"))
        marketingHelper.setCrashlyticsUserKeys()
    }

    /**
     * Sets the extras to be used when launching the LotteryDetailActivity for a specific game.
     */
    private fun setPendingGameExtras(extras: Bundle?) {
        pendingGameExtras = extras
    }

    /**
     * Launches LotteryDetailActivity with the pending extras, or opens the login screen
     * when the user is not logged in yet.
     */
    private fun launchDetailScreen() {
        // When logged out, pendingGameExtras is kept on purpose. A successful login or
        // registration then calls this method again and launches the same game.
        if (!BelvavikApp.isLoggedIn()) {
            openLoginActivity()
            return
        }
        UiHelper.startActivityWithFlags(LotteryDetailActivity::class.java, pendingGameExtras, true)
        // Clearing after a launch means a later login result with nothing newly selected starts
        // the detail screen with null extras.
        pendingGameExtras = null // Clear after launching
    }

    override fun listenLoginLauncher(
        isSuccess: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
        super.listenLoginLauncher(isSuccess, resultValue, activityResult)
        if (isSuccess) {
            // The launch is deferred through launchWithDelay rather than started straight away
            // from inside the result callback.
            lifecycleScope.launchWithDelay { launchDetailScreen() }
        }
    }

    override fun listenRegisterLauncher(
        isSuccess: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
        super.listenRegisterLauncher(isSuccess, resultValue, activityResult)
        if (isSuccess) {
            lifecycleScope.launchWithDelay { launchDetailScreen() }
        }
    }

    /**
     * Called when the activity is created. Sets up the lottery screen content.
     *
     * @param savedInstanceState A `Bundle` containing the activity's previously saved state, or `null` if there's no prior state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getStringExtra("gameSlug")

        setContent {
            val uiState by viewModel.state.collectAsStateWithLifecycle()
            val currentGameList = uiState.gameList

            // Opens a game passed in the intent once it is part of the loaded list
            LaunchedEffect(currentGameList) {
                val slug = intent.getStringExtra("gameSlug") ?: return@LaunchedEffect
                // The game is opened only once the loaded list contains the slug. While the list
                // is empty or still loading, the extra stays in place and the effect runs again
                // each time gameList changes.
                if (uiState.gameList.any { it.key == slug }) {
                    // The extra is dropped before launching, so later list updates or
                    // recompositions do not reopen the same game.
                    intent.removeExtra("gameSlug")
                    setPendingGameExtras(createArguments(slug))
                    launchDetailScreen()
                }
            }

            LotteryScreen(
                viewModel = viewModel,
                uiState = uiState,
                onBackClick = { onBackSafety() },
                onGameClick = { slug ->
                    setPendingGameExtras(createArguments(slug))
                    launchDetailScreen()
                },
                onInfoClick = {
                    UiHelper.startActivityWithFlags(
                        ResponsibleBettingActivity::class.java,
                        null,
                        true
                    )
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
                onBannerClick = { banner: BannerDto ->
                    val slug: String? = TextUtils2.orDefault(banner.link).split("/").lastOrNull()
                    if (slug != null) {
                        // A banner opens a game only if its last path segment matches a key in the
                        // loaded list. For example, a link ending in ".../some-game" opens the
                        // game whose key is "some-game". Banners whose link is null or does not
                        // match do nothing.
                        val games = uiState.gameList.firstOrNull { it.key == slug }
                        if (games != null) {
                            setPendingGameExtras(createArguments(slug))
                            // Slider analytics are sent only when a matching game was found,
                            // before the login check. They are therefore logged even if the user
                            // then goes to login.
                            trackSliderClick()
                            launchDetailScreen()
                        }
                    }
                },
            )
        }
    }
}
