/*
 * Three flows meet here: HomeScreen callbacks, the redirect flags of the starting or a new intent,
 * and a push stored app-wide that onResume consumes. Every screen start goes through open. Login
 * and register go through authLauncher, so their result string reaches the view model. A guest's
 * virtual game waits in pendingVirtualGame until the base class reports the login or register
 * result.
 */
package com.belvavik.android.presentation.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alleto.DynamicLinksManager
import app.di.ResourceIdsE
import app.support.InputValidator
import app.support.UiHelper
import app.util2.toIntOrDefault
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.all_authors.AllAuthorsActivity
import com.belvavik.android.presentation.ui.authentication.login.LoginActivity
import com.belvavik.android.presentation.ui.authentication.register.RegisterActivity
import com.belvavik.android.presentation.ui.banned_jockey.BannedJockeyActivity
import com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxActivity
import com.belvavik.android.presentation.ui.gambling.lottery.landing.LotteryActivity
import com.belvavik.android.presentation.ui.gambling.virtual.detail.SolriDexDetailActivity
import com.belvavik.android.presentation.ui.gambling.virtual.landing.SolriDexActivity
import com.belvavik.android.presentation.ui.pridalor.PridaLorActivity
import com.belvavik.android.presentation.ui.privomex.PrivoMexActivity
import com.belvavik.android.presentation.ui.profile.ProfileMainActivity
import com.belvavik.android.presentation.ui.profile.deposit.DepositActivity
import com.belvavik.android.presentation.ui.profile.settings.notification.NotificationPrefActivity
import com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity
import com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import com.belvavik.android.presentation.ui.tjkgame.book.probabilities.ProbabilitiesActivity
import com.belvavik.android.presentation.ui.tjkgame.fob.FobActivity
import com.belvavik.android.presentation.ui.tv.TvActivity
import com.belvavik.android.utils.receiver.BelvavikPushBroadcastReceiver
import home.HomeScreen
import home.HomeViewModel

/**
 * The app's main screen: hosts HomeScreen (with its bottom navigation) and opens the screen each
 * of its callbacks names. Deep links that land here with a redirect flag go on to their screen.
 */
class HomeActivity : Hilt_HomeActivity(HomeViewModel::class.java) {

    /**
     * A getter, so the cast of the base class's view model is repeated on every read.
     */
    private val homeViewModel get() = viewModel as HomeViewModel

    /** The virtual game a guest chose: it opens once the login (or register) succeeds, as on the virtual-games landing. */
    private var pendingVirtualGame: String? = null

    /**
     * Login and register answer with RESULT_BUNDLE_KEY; a welcome result opens the welcome sheet.
     * Registered on the registry: the base class extends its base without type arguments, so the
     * activity's own registerForActivityResult is seen raw here.
     */
    private val authLauncher: ActivityResultLauncher<Intent> = activityResultRegistry.register(
        "home_auth", this, ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        result.data?.getStringExtra("RESULT_BUNDLE_KEY")?.let { homeViewModel.onWelcomeResult(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val uiState by homeViewModel.uiStateFlow.collectAsStateWithLifecycle()
            // Race callbacks turn the id with toIntOrDefault before bundling, so the next screens
            // get an Int "raceId". Records and declarations share openRecords and differ in its
            // first argument. Game and see-all taps carry the section codes that openGame and
            // openGames switch on.
            HomeScreen(
                viewModel = homeViewModel,
                uiState = uiState,
                // The view model has already routed the app's own links; any other link opens outside.
                onClickBanner = { link ->
                    if (!DynamicLinksManager.getInstance().isWebsiteUrl(link)) UiHelper.openUrl(link)
                },
                onLoginClick = { authLauncher.launch(Intent(this, LoginActivity::class.java)) },
                onRegisterClick = { authLauncher.launch(Intent(this, RegisterActivity::class.java)) },
                onProfileClick = { open(ProfileMainActivity::class.java) },
                onPlayClick = { open(BookActivity::class.java) },
                onPlayFobClick = { open(FobActivity::class.java) },
                onTvClick = { open(TvActivity::class.java) },
                onGameClick = { gameType, key, name -> openGame(gameType, key, name) },
                onSeeAllClick = { gameType -> openGames(gameType, null) },
                onClickBet = { raceId -> open(BookActivity::class.java, bundleOf("raceId" to raceId.toIntOrDefault())) },
                onClickProbabilities = { raceId ->
                    open(ProbabilitiesActivity::class.java, bundleOf("raceId" to raceId.toIntOrDefault()))
                },
                onClickResults = { raceId ->
                    open(ResultSummeryActivity::class.java, bundleOf("raceId" to raceId.toIntOrDefault()))
                },
                onAuthorClick = { open(AllAuthorsActivity::class.java) },
                onCampaignClick = { DynamicLinksManager.getInstance().openCampaigns() },
                onPridaLorClick = { open(PridaLorActivity::class.java) },
                onSolriBexClick = { open(SolriBexHomeActivity::class.java) },
                onRecordsClick = {
                    DynamicLinksManager.getInstance().openRecords("record", InputValidator.getResourceString(ResourceIdsE.m3))
                },
                onDeclarationsClick = {
                    DynamicLinksManager.getInstance().openRecords("declaration", InputValidator.getResourceString(ResourceIdsE.j3))
                },
                onBannedJockeyClick = { open(BannedJockeyActivity::class.java) },
                onHelpClick = { DynamicLinksManager.getInstance().openHelp() },
                openNotificationSettings = { open(NotificationPrefActivity::class.java) },
                onClickSeeAllPredefinedCoupons = { open(PrivoMexActivity::class.java) },
                openJalvedor = { json -> open(JalvedorActivity::class.java, bundleOf("confirmData" to json)) },
                onBalanceBanner = { open(DepositActivity::class.java) },
            )
        }
        // A re-created screen (rotation) has handled its redirect already.
        if (savedInstanceState == null) handleRedirect(intent.extras)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not only at creation, so a push stored while another screen was
        // on top is handled when this one returns.
        handlePendingPush()
    }

    /** A push opened before a screen could show it (kept by the splash or the push receiver): handled once, as the receiver does. */
    private fun handlePendingPush() {
        val push = BelvavikApp.pushData ?: return
        // Cleared before anything is shown, so a second resume cannot handle the same push again.
        BelvavikApp.pushData = null
        // A marketing push always gets the dialog, with or without a target link; any other push
        // acts only if it carries a link.
        if (push.isMarketing) {
            BelvavikPushBroadcastReceiver.showMarketingDialog(this, push.title, push.message, push.targetUrl)
        } else {
            push.targetUrl?.let { DynamicLinksManager.getInstance().handleUrl(it) }
        }
    }

    override fun listenLoginLauncher(isOk: Boolean, resultValue: String, activityResult: ActivityResult) {
        // Taken and cleared whatever the outcome, so a failed or cancelled login drops the choice
        // and a later, unrelated login does not open it.
        val game = pendingVirtualGame
        pendingVirtualGame = null
        // Goes back through openGame, which now finds the member logged in; the name is used only
        // on the scratch-game path, so an empty one is enough.
        if (isOk && game != null) openGame("VR", game, "")
    }

    /**
     * A finished registration releases the waiting virtual game exactly like a login.
     */
    override fun listenRegisterLauncher(isOk: Boolean, resultValue: String, activityResult: ActivityResult) =
        listenLoginLauncher(isOk, resultValue, activityResult)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link that reaches this running screen arrives here, and its redirect is handled
        // without the savedInstanceState check that onCreate applies.
        handleRedirect(intent.extras)
    }

    /** Deep links send register, virtual-game and lottery links here with a flag. */
    private fun handleRedirect(extras: Bundle?) {
        when {
            // The flags are checked in order: register wins over virtual and virtual over lottery.
            // With no extras or no flag, nothing happens.
            extras == null -> return
            extras.getBoolean("IS_REDIRECT_REGISTER") ->
                authLauncher.launch(Intent(this, RegisterActivity::class.java))
            // The whole incoming bundle is forwarded, so the list screen gets the link's own
            // extras.
            extras.getBoolean("IS_REDIRECT_VIRTUAL") -> openGames("VR", extras)
            extras.getBoolean("IS_REDIRECT_LOTTERY") -> openGames("LT", extras)
        }
    }

    /** A game of a section: "DB" scratch games, "VR" virtual games, "LT" lottery games. */
    private fun openGame(gameType: String, key: String, name: String) {
        // An unknown code opens nothing, and only the virtual-game path checks for login here.
        when (gameType) {
            "DB" -> {
                // Only scratch games are reported from here, always as real play from outside a
                // slider.
                homeViewModel.trackKaziKazanClick(isDemo = false, isSlider = false, name = name)
                // The key goes in as "gameType", the extra DboxActivity reads to open that game
                // once its list has loaded.
                open(DboxActivity::class.java, bundleOf("gameType" to key))
            }
            "VR" -> if (BelvavikApp.isLoggedIn()) {
                open(SolriDexDetailActivity::class.java, bundleOf("sportKey" to key))
            } else {
                // Kept for listenLoginLauncher, which reopens the game after a successful login or
                // register.
                pendingVirtualGame = key
                openLoginActivity()
            }
            "LT" -> open(LotteryActivity::class.java, bundleOf("gameSlug" to key))
        }
    }

    private fun openGames(gameType: String, extras: Bundle?) {
        // Same section codes as openGame; any other code opens nothing.
        when (gameType) {
            "DB" -> open(DboxActivity::class.java, extras)
            "VR" -> open(SolriDexActivity::class.java, extras)
            "LT" -> open(LotteryActivity::class.java, extras)
        }
    }

    private fun open(cls: Class<*>, extras: Bundle? = null) {
        // Every start from this screen passes false as the last flag, where the scratch-game and
        // card screens pass true.
        UiHelper.startActivityWithFlags(cls, extras, false)
    }
}
