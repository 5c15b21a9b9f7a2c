/*
 * Runs the app's own repositories from BelvavikApp.component against a server started at
 * construction. Most calls return a Flow of DataState, and data() takes the first emission and
 * requires SUCCESS. login() saves the token through the repository and sets it as
 * BelvavikApp.authToken, so later calls run as that member. After each test, logout() clears the
 * session and the server is closed.
 */
package app.network

import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.BankAccountRequest
import com.belvavik.android.data.request.FobBetsStatesModel
import com.belvavik.android.data.request.FobBetsStatesRequest
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.NotificationPrefRequest
import com.belvavik.android.data.request.WagerFobHorse
import com.belvavik.android.data.request.WagerFobRequest
import com.belvavik.android.data.request.WagerRequest
import com.belvavik.android.data.request.WithdrawMoneyRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The repositories of the app's own component (BelvavikApp.component: NetworkModule's Gson,
 * OkHttpClient with the AuthInterceptor, Retrofit and the services) against the stand-in backend,
 * each main call once, the values checked against seed.json.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    // Started before the component's lazy Retrofit is first built, so it takes this server's address.
    private val server = StandInServer.start()
    /**
     * A getter rather than a stored value, so each use reads BelvavikApp.component as it currently
     * is.
     */
    private val component get() = BelvavikApp.component

    @After
    fun stop() {
        BelvavikApp.logout()
        server.close()
    }

    /**
     * Takes only the first emission and requires it to be SUCCESS, with the error code in the
     * failure message; the cast to T is unchecked.
     */
    private suspend fun <T> Flow<DataState<T>>.data(): T {
        val state = first()
        assertEquals("error ${state.error?.code}", DataState.Status.SUCCESS, state.status)
        return state.data as T
    }

    /** Logs the seed member in as the login screen does: the token becomes the app's session. */
    private suspend fun login() {
        val request = LoginRequest("12345678901", "Sifre123")
        // The login request is sent with the component's deviceId, and the non-null token is then
        // saved with the credentials and set as the app's session.
        val token = component.userRepository.login(request, component.deviceId).data()!!
        component.userRepository.saveCredentials(request, token)
        BelvavikApp.authToken = token
    }

    @Test
    fun raceProgramWagersAndCoupons() = runBlocking {
        val tjk = component.tjkRepository
        // The catalog, horses and run bets for race 101 are read before any login.
        val races = tjk.fetchCatalog().data()!!
        assertEquals(listOf(1, 2), races.first { it.id == 101 }.raceRunTimes!!.map { it.no })
        assertEquals(listOf("KARAYEL", "POYRAZ", "LODOS", "TURNA", "MARTI", "ŞAHİN"), tjk.fetchHorses(101).data().map { it.name })
        assertEquals(listOf("GANYAN", "CIFTE_BAHIS"), tjk.getRunBets(101).data()!!.map { it.gameType })

        login()
        // Multiplier 2 at a unit price of 2.0 costs 4.0, lowering the balance from 250.0 to 246.0;
        // the coupon is then found by its transaction id and cancelled, which brings the balance
        // back to 250.0.
        val wager = tjk.placeWager(WagerRequest(101, 2, 1, 2.0, "GANYAN", listOf("1,2"), 4.0, null)).data()!!
        val coupons = component.couponsRepository
        assertEquals(wager.transactionId, coupons.fetchAllCoupons().data()!!.single().transactionId)
        assertEquals(246.0, component.userRepository.balance().first(), 0.001)
        assertEquals("GANYAN", coupons.fetchCouponDetails(wager.transactionId!!).data()!!.gameType)
        coupons.cancelTjkCoupon(wager.transactionId!!).data()
        assertTrue(coupons.fetchAllCoupons().data()!!.isEmpty())

        val fob = component.fobRepository
        assertEquals(listOf(101, 102, 103), fob.fetchRaces().data()!!.map { it.id })
        // loadRace runs before getRaceFob and getMaxPerTicket, which read what it loaded without
        // going through a Flow.
        fob.loadRace(101)
        assertEquals(listOf(1, 2), fob.getRaceFob()!!.runs!!.map { it.runNo })
        assertEquals(5000.0, fob.getMaxPerTicket(), 0.001)
        val states = fob.fetchBetStates(FobBetsStatesRequest(listOf(FobBetsStatesModel(101, 2)))).data()!!
        assertEquals(listOf(2), states.map { it.runNo })
        val legs = listOf(WagerFobHorse(101, 1, "GANYAN", listOf("2")), WagerFobHorse(101, 2, "GANYAN", listOf("1")))
        // acceptDrop lets the wager go through at 3.1 × 1.9 = 5.89 even though 6.0 was requested;
        // multiplier 5 takes 5.0 from the refunded 250.0.
        val fixed = fob.placeCombinationWager(WagerFobRequest(multiplier = 5, acceptDrop = true, requestedOdd = 6.0, combinations = legs, superOdd = false)).data()!!
        assertEquals(3.1 * 1.9, fixed.actualOdd!!, 0.001)
        assertEquals(245.0, component.userRepository.balance().first(), 0.001)
    }

    @Test
    fun memberAccountMoneyAndNotificationSwitches() = runBlocking {
        login()
        val users = component.userRepository
        assertEquals("Deniz Yılmaz", users.getUserProfile().data()!!.fullName)
        assertEquals(250.0, users.fetchAccountInfo().data()!!.totalAmount!!, 0.001)

        val finance = component.financeRepository
        assertEquals("MOBILE", finance.getAccountInfo().data()!!.single().bankProperties!!.first().bankChannel!!.channel)
        // The seed member has a single stored bank account, and its id is used for the withdrawal.
        val account = finance.fetchBankAccounts().data().single()
        assertEquals("TR330006100519786457841326", account.iban)
        assertEquals(listOf("COMPLETED"), finance.withdrawMoney(WithdrawMoneyRequest(amount = 100f, accountId = account.id)).data())
        // The history lists the 100 withdrawal first, then a 250 entry.
        assertEquals(listOf(100f, 250f), finance.getHistory(0).data()!!.map { it.amount })
        assertEquals(150.0, users.balance().first(), 0.001)
        // This call is not unwrapped with data(); the error code is read from the first emitted
        // state.
        assertEquals("belvavik.300010", finance.addBankAccount(BankAccountRequest("TR12", "Deniz", false)).first().error!!.code)

        val settings = component.settingsRepository
        assertTrue(settings.fetchPrefs().data()!!.general)
        // The preferences are written through submitNotificationPrefs and read back through
        // getNotificationPrefs, and general changes from true to false.
        settings.submitNotificationPrefs(NotificationPrefRequest(general = false, nightNotification = true, wonCoupon = true, deposit = false)).data()
        assertFalse(settings.getNotificationPrefs().data()!!.general)
    }

    @Test
    fun contentContractsAndGames() = runBlocking {
        val content = component.contentRepository
        assertEquals(10000.0, content.getConfig().data()!!.coupon!!.maxPrice, 0.001)
        assertEquals(listOf(3, 4), content.getBanners("TJK_MOBILE_HOMEPAGE").data()!!.map { it.id })

        val contracts = component.contractRepository
        assertEquals("3", contracts.acceptedContracts().data().version)
        assertEquals("5", contracts.latestContracts().data().version)
        assertEquals("4", contracts.pendingContracts().data().version)

        val games = component.gamblingRepository
        // loadGames and loadVirtualGames return a nullable Flow, and the first emission holds the
        // game list.
        assertEquals(listOf(501, 502, 503, 504), games.loadGames()!!.first().map { it.gameId })
        assertEquals("Yıldız Kazı", games.getGameByType("YILDIZ_KAZI")!!.name)
        assertEquals(listOf(601, 602, 603), games.loadVirtualGames()!!.first().map { it.gameId })
    }
}
