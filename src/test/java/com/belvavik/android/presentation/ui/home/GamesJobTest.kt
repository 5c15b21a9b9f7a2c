/*
 * Checks that home and the three game landings, run against the seeded server, start the screens
 * their taps name. Each started intent is read from the application's queue of started activities
 * with nextStarted, which polls by sleeping and idling the main looper until an intent appears.
 * drainStarted empties that queue before a tap, so the next intent read belongs to that tap. The
 * landing and detail tests build each started intent into its activity and wait on view-model
 * state. The scratch test also edits the server's seed to check that the open game keeps asking
 * for the balance.
 */
package com.belvavik.android.presentation.ui.home

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import app.support2.AppConfig as RemoteConfig
import com.belvavik.android.R
import com.belvavik.android.presentation.ui.authentication.login.LoginActivity
import com.belvavik.android.presentation.ui.privomex.PrivoMexActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.di.ResourceIdsE
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.all_authors.AllAuthorsActivity
import com.belvavik.android.presentation.ui.banned_jockey.BannedJockeyActivity
import com.belvavik.android.presentation.ui.gambling.dbox.detail.RalvoNiaActivity
import com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxActivity
import com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxLandingViewModel
import com.belvavik.android.presentation.ui.gambling.lottery.detail.LotteryDetailActivity
import com.belvavik.android.presentation.ui.gambling.lottery.landing.LotteryActivity
import com.belvavik.android.presentation.ui.gambling.virtual.detail.SolriDexDetailActivity
import com.belvavik.android.presentation.ui.gambling.virtual.landing.SolriDexActivity
import com.belvavik.android.presentation.ui.pridalor.PridaLorActivity
import com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity
import com.belvavik.android.presentation.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import ralvonia.GameListViewModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import resources.Strings
import java.util.concurrent.TimeUnit

/** Home's navigation and the three game sections (lottery, virtual, scratch) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GamesJobTest : StandInJobTest() {
    /**
     * The rule does not launch anything. It finds the Compose content of the activities
     * Robolectric builds, so node queries reach their screens.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /** Home (opened by the launcher screen, with the server's config) : its menu tiles and each game row's "see all" open the screen they name. */
    @Test
    fun homeCallbacksOpenTheirScreens() {
        // The package's launcher intent makes the splash screen start as the launcher would. The
        // splash's next screen gets 80 rounds (8 s) because it loads the server's config first.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val home = nextStarted(80)
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        // The condition never holds, so settle spends its whole wait letting home load its rows
        // and tiles.
        settle { false }
        // Whatever home started while loading is dropped, so each tap's nextStarted reads only
        // that tap's screen.
        drainStarted()
        mapOf(
            Strings.authors to AllAuthorsActivity::class.java,
            Strings.pridaLor to PridaLorActivity::class.java,
            Strings.sixCalculator to SolriBexHomeActivity::class.java,
            Strings.bannedJockeys to BannedJockeyActivity::class.java,
        ).forEach { (label, screen) ->
            // the menu tile (the race cards carry the race program's title too)
            compose.onNode(hasText(app.getString(label)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            // The menu tile must take a click action, which keeps the tap off a race card that
            // carries the same text.
            assertEquals(screen.name, nextStarted()?.component?.className)
        }
        // the rows follow the config's order: scratch, virtual, lottery
        listOf(DboxActivity::class.java, SolriDexActivity::class.java, LotteryActivity::class.java).forEachIndexed { i, screen ->
            compose.onAllNodesWithText(app.getString(ResourceIdsE.seeAll))[i].performSemanticsAction(SemanticsActions.OnClick)
            // Index i picks the i-th "see all" in semantics-tree order, so the expected list must
            // follow the config's row order.
            assertEquals(screen.name, nextStarted()?.component?.className)
        }
    }

    /** Home shows the day's race cards from the server and, for a guest, the ready coupons' lock, which opens the ready coupons. */
    @Test
    fun homeShowsTheDaysRaceCardsAndTheReadyCouponsLock() {
        openHomeInFront(compose.mainClock)
        // Fetching index 0 means at least one node with this text exists; race cards can repeat
        // the title.
        compose.onAllNodesWithText(app.getString(R.string.pridaLor))[0].assertExists()
        // A substring match, because the venue name sits inside a longer race-card text.
        assertTrue(compose.onAllNodesWithText("İstanbul Veliefendi", substring = true).fetchSemanticsNodes().isNotEmpty())
        // A guest sees the lock's login message, and tapping it must start the ready coupons
        // screen.
        compose.onNodeWithText(app.getString(R.string.predefined_coupon_lock_login_message)).performSemanticsAction(SemanticsActions.OnClick)
        next(PrivoMexActivity::class.java)
    }

    /** A member's home shows the server's ready coupons in place of the lock: the day's coupon with its author. */
    @Test
    fun aMembersHomeShowsTheReadyCoupons() {
        // The token is set before home opens, so home loads as a member from its first request.
        BelvavikApp.authToken = logInThroughRepository()
        openHomeInFront(compose.mainClock)
        assertTrue(compose.onAllNodesWithText("Ayşe Tahminci", substring = true).fetchSemanticsNodes().isNotEmpty())
        // A count of zero proves the lock is not drawn at all for a member.
        compose.onAllNodesWithText(app.getString(R.string.predefined_coupon_lock_login_message)).assertCountEquals(0)
    }

    /** A guest's virtual game on home takes the login step first, as the virtual landing does; once logged in, the game opens. */
    @Test
    fun aGuestsVirtualGameOnHomeAsksForLoginFirst() {
        val home = openHomeInFront(compose.mainClock)
        // the virtual row's first game: the first picture that takes a tap in the strip right under the row's title
        val title = compose.onNodeWithText(RemoteConfig.games.virtualTopText).fetchSemanticsNode().positionInRoot.y
        // Nodes with a horizontal scroll range are the horizontally scrolling strips. Of those
        // lying below the title, the one with the smallest y is the strip right under it.
        val strip = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
            .fetchSemanticsNodes().filter { it.positionInRoot.y > title }.minBy { it.positionInRoot.y }
        // Pre-order walk: each child comes before its own descendants, so the first clickable node
        // found is the leftmost tile's outermost clickable node.
        fun tiles(node: SemanticsNode): List<SemanticsNode> =
            node.children.flatMap { child -> listOf(child).filter { SemanticsActions.OnClick in it.config } + tiles(child) }
        val tile = tiles(strip).first().id
        // The fetched node is a snapshot, so the action is sent through a matcher on its id.
        compose.onNode(SemanticsMatcher("the row's first game") { it.id == tile }).performSemanticsAction(SemanticsActions.OnClick)
        val login = next(LoginActivity::class.java)
        BelvavikApp.authToken = logInThroughRepository()
        // Delivers a successful login result to home. Home then carries on to the game it was
        // asked for, now with the token set above.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, Intent())
        val game = nextStarted()
        assertEquals(SolriDexDetailActivity::class.java.name, game?.component?.className)
        // home's games carry the server's game id as their key
        assertEquals("601", game?.getStringExtra("sportKey"))
    }

    /** A lottery game named on the landing opens its detail, whose web view loads the server's launch URL. */
    @Test
    fun lotteryLandingOpensTheGameWithItsLaunchUrl() {
        BelvavikApp.authToken = logInThroughRepository()
        // The arguments name a game, so the landing itself starts that game's detail once its data
        // has come.
        val intent = Intent(app, LotteryActivity::class.java).putExtras(LotteryActivity.createArguments("sayisal-loto"))
        val landing = Robolectric.buildActivity(LotteryActivity::class.java, intent).setup().get()
        // Waits for banners as a sign that the landing's load has finished. The game list is then
        // checked from the same state.
        settle { landing.viewModel.state.value.bannerList.isNotEmpty() }
        assertTrue(landing.viewModel.state.value.gameList.any { it.key == "sayisal-loto" })
        // No tap comes first: this intent is the one the landing started because of the named
        // game.
        val next = nextStarted()
        assertEquals(LotteryDetailActivity::class.java.name, next?.component?.className)
        val detail = Robolectric.buildActivity(LotteryDetailActivity::class.java, next).setup().get()
        settle { detail.viewModel.uiState.value.gameUrl.isNotEmpty() }
        val url = detail.viewModel.uiState.value.gameUrl
        // The path is checked percent-encoded (slashes as %2F), so it must appear inside the
        // launch URL as an escaped value. The URL itself is the message if it does not.
        assertTrue(url, url.contains(android.net.Uri.encode("/games/play/lottery/sayisal-loto")))
    }

    /** The virtual landing lists the server's active games; a game opens its detail with the launch URL. */
    @Test
    fun virtualLandingOpensTheGameDetail() {
        BelvavikApp.authToken = logInThroughRepository()
        val landing = Robolectric.buildActivity(SolriDexActivity::class.java).setup().get()
        settle { landing.viewModel.uiState.value.games.isNotEmpty() }
        // The order is the server's active games as the landing keeps them. A game missing, added
        // or reordered fails here.
        assertEquals(listOf("football", "basketball", "horse"), landing.viewModel.uiState.value.games.map { it.sportKey })
        // Drops what the landing started while loading, so nextStarted below reads only the play
        // tap's screen.
        drainStarted()
        // the first card's play (the football game leads the grid: its category comes first)
        compose.onAllNodesWithText(app.getString(ResourceIdsE.play))[0].performSemanticsAction(SemanticsActions.OnClick)
        val next = nextStarted()
        assertEquals(SolriDexDetailActivity::class.java.name, next?.component?.className)
        // The detail is told which game it is through the "sportKey" extra.
        assertEquals("football", next?.getStringExtra("sportKey"))
        val detail = Robolectric.buildActivity(SolriDexDetailActivity::class.java, next).setup().get()
        settle { detail.viewModel.uiState.value.gameUrl.isNotEmpty() }
        assertTrue(detail.viewModel.uiState.value.gameUrl.contains("/games/play/virtual/"))
    }

    /** A scratch game's try and play open the game screen in demo and real play; the screen polls the balance. */
    @Test
    fun scratchLandingOpensTheGameInDemoAndRealPlay() {
        BelvavikApp.authToken = logInThroughRepository()
        val landing = Robolectric.buildActivity(DboxActivity::class.java).setup().get()
        // The landing's view model is exposed as a wider type, so the cast is needed to reach the
        // scratch landing's state.
        settle { landing.viewModel.let { (it as DboxLandingViewModel).state.value.gameList.isNotEmpty() } }
        drainStarted()
        // Try is expected to open the game with mode=demo and play with mode=real, each in a
        // freshly built game screen.
        listOf(ResourceIdsE.tryLabel to "demo", ResourceIdsE.playLabel to "real").forEach { (label, mode) ->
            compose.onAllNodesWithText(app.getString(label))[0].performSemanticsAction(SemanticsActions.OnClick)
            val next = nextStarted()
            assertEquals(RalvoNiaActivity::class.java.name, next?.component?.className)
            val game = Robolectric.buildActivity(RalvoNiaActivity::class.java, next).setup().get()
            val vm = game.viewModel as GameListViewModel
            // Both the query the game was opened with and the first balance must be present before
            // the poll is checked.
            settle { vm.uiStateFlow.value.searchQuery.isNotEmpty() && vm.uiStateFlow.value.balanceLabel.isNotEmpty() }
            assertTrue(vm.uiStateFlow.value.searchQuery, vm.uiStateFlow.value.searchQuery.contains("mode=$mode"))
            // while the game is open the balance is asked again every five seconds
            val shown = vm.uiStateFlow.value.balanceLabel
            // Changes the member's balance in the server's seed, so the next balance request
            // answers 180.5.
            seed.getAsJsonArray("members")[0].asJsonObject.addProperty("balance", 180.5)
            // Advances the main looper's clock by exactly one poll interval, so the next balance
            // request falls due.
            ShadowLooper.idleMainLooper(GameListViewModel.BALANCE_POLL_INTERVAL, TimeUnit.MILLISECONDS)
            // Waits until the label differs from the one shown before the seed changed, which
            // proves a new request was made.
            settle { vm.uiStateFlow.value.balanceLabel != shown }
            assertTrue(vm.uiStateFlow.value.balanceLabel, vm.uiStateFlow.value.balanceLabel.contains("180"))
            // Puts the balance back at 250.0, so the next round's change to 180.5 is again a
            // change the label can show.
            seed.getAsJsonArray("members")[0].asJsonObject.addProperty("balance", 250.0)
        }
    }

    /**
     * Each round sleeps 100 ms for background threads, then moves the main looper by the same
     * amount. The default of 20 rounds allows two seconds, and null means nothing was started in
     * that time.
     */
    private fun nextStarted(rounds: Int = 20): Intent? {
        repeat(rounds) {
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        return null
    }

    private fun drainStarted() {
        // Reading the next started intent removes it, so the loop empties the queue. The body is
        // Unit because the condition does the work.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }
}
