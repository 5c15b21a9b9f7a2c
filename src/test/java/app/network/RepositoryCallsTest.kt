/*
 * Drives the app's repositories through the shared component against a local server seeded from
 * seed.json, one call at a time, and checks what each call returns against that seed. Every test
 * starts from a fresh server and logs the seeded member in through the user repository when the
 * calls need a session. The helpers data() and errorCode() read only the first emission of each
 * call's flow. Some tests chain calls so that a later call sees what an earlier one changed, such
 * as a reservation and its cancel moving the balance. The @After step logs out and closes the
 * server, so no session carries into the next test.
 */
package app.network

import com.belvavik.android.BelvavikApp
import com.belvavik.host.AndroidKeyStoreStandIn
import com.belvavik.android.data.dto.content.AnnouncementReadRequest
import com.belvavik.android.data.request.BankAccountRequest
import com.belvavik.android.data.request.BelvavikCardRequest
import com.belvavik.android.data.request.ChangePasswordRequest
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.OTPRequest
import com.belvavik.android.data.request.ResetPasswordRequest
import com.belvavik.android.data.request.ResultNextTimeRequest
import com.belvavik.android.data.request.SaveCouponRequest
import com.belvavik.android.data.request.SendResetPasswordRequest
import com.belvavik.android.data.request.UserInfoRequest
import com.belvavik.android.data.request.WagerFobHorse
import com.belvavik.android.data.request.WagerRequest
import com.belvavik.android.data.request.WagerReservedFobRequest
import com.belvavik.android.data.request.WithdrawMoneyRequest
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The rest of the repositories' calls (RepositoriesTest has the main ones) through the app's own
 * component against the stand-in backend, each once, the values checked against seed.json.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryCallsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and seed
     * state.
     */
    private val server = StandInServer.start()
    /**
     * Kept as a getter so each use reads the application's current component rather than one
     * captured when the field was set.
     */
    private val component get() = BelvavikApp.component

    /** The stored credentials (EncryptedSharedPreferences) let the AuthInterceptor renew a session on a 401. */
    @Before
    fun keystore() = AndroidKeyStoreStandIn.install()

    /**
     * The logout runs before the server closes, clearing the application-wide token that login()
     * set.
     */
    @After
    fun stop() {
        BelvavikApp.logout()
        server.close()
    }

    /**
     * Only the first emission is read, and any status other than SUCCESS fails the test with a
     * message that carries the error code. The unchecked cast passes null through, so callers use
     * !! where they need a value.
     */
    private suspend fun <T> Flow<DataState<T>>.data(): T {
        val state = first()
        assertEquals("error ${state.error?.code}", DataState.Status.SUCCESS, state.status)
        return state.data as T
    }

    /**
     * Throws a NullPointerException if the first emission has no error, so call it only where the
     * call is expected to fail.
     */
    private suspend fun <T> Flow<DataState<T>>.errorCode() = first().error!!.code

    /**
     * Saving the credentials next to the token lets the AuthInterceptor log in again on a 401.
     * Setting the application's authToken is what makes later calls go out authenticated. Test
     * three passes the new password because it has just reset it.
     */
    private suspend fun login(password: String = "Sifre123") {
        val request = LoginRequest("12345678901", password)
        val token = component.userRepository.login(request, component.deviceId).data()!!
        component.userRepository.saveCredentials(request, token)
        BelvavikApp.authToken = token
    }

    /**
     * The first half of this test chains calls on the same saved coupon, wager and reservation, so
     * their order matters.
     */
    @Test
    fun savedSharedReservedAndLotteryCouponsAndTheDaysResults() = runBlocking {
        login()
        val tjk = component.tjkRepository
        val coupons = component.couponsRepository
        // Saves one coupon named Kuponum, which the next line expects to be the only saved coupon.
        tjk.saveCoupon(SaveCouponRequest(1, 101, 1.0, "GANYAN", listOf("1,3"), 2.0, 2, 2f, "Kuponum")).data()
        val saved = coupons.getCoupons().data()!!.single()
        assertEquals("Kuponum", saved.ticketName)
        // The runner names come from the seeded race behind this coupon's leg.
        assertEquals(listOf("KARAYEL", "LODOS"), tjk.requestByName(saved.id!!).data()!!.couponLegResponse!!.single().couponRunnerResponse!!.map { it.name })
        tjk.requestByCode(saved.id!!).data()
        tjk.saveCoupon(SaveCouponRequest(2, 101, 1.0, "GANYAN", listOf("1"), 1.0, 1, 1f, "İkinci")).data()
        tjk.loadAccount().data()
        // After a second save and an account load, the coupon list is expected to be empty.
        assertTrue(coupons.getCoupons().data()!!.isEmpty())

        val wager = tjk.placeWager(WagerRequest(101, 2, 1, 2.0, "GANYAN", listOf("1,2"), 4.0, null)).data()!!
        // The transaction id is the coupon's index with the TSN prefix taken off, so an id such as
        // TSN7 is fetched by index 7.
        assertEquals("GANYAN", coupons.fetchCouponByIndex(wager.transactionId!!.removePrefix("TSN").toInt()).data()!!.gameType)
        val result = coupons.fetchCouponSummary(wager.transactionId!!).data()!!
        assertEquals(1, result.legNo)
        assertEquals(listOf(1, 2), result.legResultList!!.map { it.horseNo })
        // The race has no result yet, so the first leg's result is null.
        assertNull(result.legResultList!![0].result)

        val reserved = component.fobRepository.reserveWager(
            WagerReservedFobRequest(multiplier = 5, combinations = listOf(WagerFobHorse(101, 1, "GANYAN", listOf("2"))), superOdd = false)
        ).data()!!
        // With a multiplier of 5, the reservation leaves the balance at 241. Cancelling it on the
        // next line brings it back to 246, a refund of 5.
        assertEquals(241.0, component.userRepository.balance().first(), 0.001)
        coupons.cancelOpeningOddCoupon(reserved.reservationId!!).data()
        assertEquals(246.0, component.userRepository.balance().first(), 0.001)

        // The lottery window runs from 30 days before now (2592000000 ms) to one day after it
        // (86400000 ms).
        val now = System.currentTimeMillis()
        val lottery = coupons.getLotteryCoupons("EXT-0001", now - 2592000000L, now + 86400000L, "IN_PROGRESS", 100).data()!!
        assertEquals(listOf("LT-7001"), lottery.coupons!!.map { it.ticketId })
        assertEquals(101, lottery.detailUrls!!.single().gameId)
        // The same window with status WON returns no coupons, so the status filter is applied.
        assertTrue(coupons.getLotteryCoupons("EXT-0001", now - 2592000000L, now + 86400000L, "WON", 100).data()!!.coupons!!.isEmpty())
        assertEquals(1, component.financeRepository.getTicketsPage(0).data()!!.totalElements)

        // Midnight at the start of today in Europe/Istanbul, in epoch milliseconds. The zone is
        // fixed so the day asked for does not depend on the host's own zone.
        val today = LocalDate.now(ZoneId.of("Europe/Istanbul")).atStartOfDay(ZoneId.of("Europe/Istanbul")).toInstant().toEpochMilli()
        val day = tjk.getResults(ResultNextTimeRequest(today, "ANKARA")).data()!!
        val sixPick = day.results!!.single()
        assertEquals(5, sixPick.betType)
        assertEquals(listOf(1, 2, 3, 4, 5, 6), sixPick.runs!!.map { it.no })
        assertEquals(listOf("1", "1", "2", "1", "2", "1"), sixPick.runs!!.map { it.agf })
        // No run on the seeded day has a bet placed, so every bet field is null.
        assertTrue(sixPick.runs!!.all { it.bet == null })
    }

    @Test
    fun messagesAnnouncementsContractsAndOffers() = runBlocking {
        val content = component.contentRepository
        // These content calls run before login() and succeed without a session.
        assertEquals(2, content.fetchUnreadCount().data()!!.count)
        assertEquals("Pazar 03:00-04:00 arası bakım yapılacaktır.", content.fetchAnnouncementByKey("bakim").data()!!.content)
        assertEquals(listOf(2L), content.fetchCategoryAnnouncements(1, "RACE").data()!!.announcements!!.map { it.id })
        assertEquals(2, content.fetchPagedAnnouncements(1, 0).data()!!.totalCount)
        assertEquals(listOf(2), content.fetchPlatformAnnouncements().data()!!.map { it.id })

        login()
        assertEquals(listOf(11L), content.fetchFeaturedAnnouncements().data()!!.data!!.map { it.id })
        assertEquals("Üyeliğiniz başladı, iyi eğlenceler.", content.fetchMessageReplies(11, "MESSAGE").data()!!.single().content)
        content.voteMessage(11, "SMILE").data()
        // A second vote on the same message is refused with this error code.
        assertEquals("belvavik.500003", content.voteMessage(11, "SAD").errorCode())
        content.markAnnouncementRead(AnnouncementReadRequest(listOf(11), "MESSAGE")).data()
        // Only message 11 was marked read, yet both 11 and 12 come back read.
        assertEquals(listOf(11L to true, 12L to true), content.fetchAnnouncementsByType(0).data()!!.issues!!.map { it.id to it.isRead })
        assertTrue(content.fetchAnnouncementSettings().data()!!.general)

        val contracts = component.contractRepository
        contracts.versions(hashMapOf("userContractVersion" to "3", "personalContractVersion" to "2")).data()
        assertEquals("5", contracts.sendUserVersion(hashMapOf("version" to "5")).data()!!.version)
        // The personal contract version 3 is refused with the same error code that an odds value
        // of 0.9 gets two lines below.
        assertEquals("belvavik.100060", contracts.sendPersonalVersion(hashMapOf("version" to "3")).errorCode())
        assertEquals(listOf(11), contracts.getOffers(hashMapOf("ty" to "SUPER_ODD")).data()!!.map { it.id })
        assertEquals("belvavik.100060", component.fobRepository.fetchOdds("0.9").errorCode())
        component.fobRepository.fetchOdds("1.0").data()
        // Checked after fetchOdds("1.0") has succeeded, which is the call just before it.
        assertEquals(true, component.userRepository.getUserProfile().data()!!.reservedAgreement)
    }

    @Test
    fun passwordResetPhoneActivationCardAndGames() = runBlocking {
        val users = component.userRepository
        // Account recovery returns the member's email only in masked form.
        assertEquals("de***@*********om", users.recoverAccount("12345678901", "1990-05-17").data()!!.email)
        users.sendResetPassword(SendResetPasswordRequest("EMAIL", "12345678901", "1990-05-17")).data()
        // sentCode reads from the server the code it issued for the reset request above, so the
        // reset must follow that request.
        users.resetPassword(ResetPasswordRequest(server.backend.sentCode("12345678901")!!, "Yeni4567")).data()
        // From here the session uses the new password, because the old one no longer logs in.
        login("Yeni4567")

        users.checkPhone("5554443322").data()
        // The activation code is the one that checkPhone caused the server to send to this number.
        users.activate(OTPRequest(server.backend.sentCode("5554443322"), "5554443322")).data()
        assertEquals("5554443322", users.getUserProfile().data()!!.mobileNumber)
        assertEquals("ACTIVE", users.fetchUserStatus().data())
        assertEquals(listOf("Türkiye", "Azerbaycan", "Kuzey Kıbrıs Türk Cumhuriyeti"), users.fetchCountries().data())

        assertEquals(100f, component.financeRepository.linkBelvavikCard(BelvavikCardRequest("HP-1000-2000")).data()!!.depositHpAmount!!, 0.001f)
        // Read after the card link, which added 100 to the balance according to the previous line.
        assertEquals(350.0, users.balance().first(), 0.001)

        val games = component.gamblingRepository
        assertTrue(games.getLaunchUrl("ALTIN_KAZI", false).data()!!.url!!.endsWith("/games/play/dbox/ALTIN_KAZI?mode=real&session=EXT-0001"))
        assertTrue(games.getGameLaunchUrl("football").data()!!.url!!.contains("/games/play/virtual/601?"))
        assertEquals("sayisal-loto", games.getLotteryLaunchUrl("101", "EXT-0001").data()!!.gameType)
        // The order of the results is checked as well as their keys.
        assertEquals(listOf("ALTIN_KAZI", "601", "YILDIZ_KAZI", "BONUS_KAZI", "602", "603"), games.getGameResults().data()!!.map { it.key })
        // Filtering by VIRTUAL keeps only the keys 601, 602 and 603.
        assertEquals(listOf("601", "602", "603"), games.getGameResultsByType("VIRTUAL", null).data()!!.map { it.key })
    }

    @Test
    fun profilePasswordMoneyMovesAndContentRest() = runBlocking<Unit> {
        login()
        val users = component.userRepository
        assertEquals("ACTIVE", users.checkSession().data())
        assertEquals(listOf("5551112233"), users.fetchUser().data())
        users.updateUserInfo(UserInfoRequest("Deniz", "Kaya", null, "deniz.kaya@example.com", 17, 5, null, null, 3)).data()
        assertEquals("Deniz Kaya", users.getUserProfile().data()!!.fullName)
        // A wrong current password is refused with this code and changes nothing, so the next line
        // with the right password succeeds.
        assertEquals("belvavik.100030", users.changePassword(ChangePasswordRequest("Yanlis99", "Yeni4567")).errorCode())
        users.changePassword(ChangePasswordRequest("Sifre123", "Yeni4567")).data()

        val finance = component.financeRepository
        assertEquals(listOf("MOBILE", "INTERNET", "PHONE", "ATM_WITH_CARD"), finance.getPaymentMethods().data()!!.map { it.channel })
        // The same request returns INSTANT from submitWithdrawal and COMPLETED from withdrawMoney.
        assertEquals(listOf("INSTANT"), finance.submitWithdrawal(WithdrawMoneyRequest(amount = 50f, accountId = 1)).data())
        assertEquals(listOf("COMPLETED"), finance.withdrawMoney(WithdrawMoneyRequest(amount = 50f, accountId = 1)).data())
        val now = System.currentTimeMillis()
        // The window spans one day either side of now, and one game of amount 50 falls in it.
        assertEquals(listOf(50.0), finance.getGamesInRange(now - 86400000L, now + 86400000L).data()!!.map { it.amount!!.toDouble() })
        assertEquals("Maaş", finance.updateBankAccount(1, BankAccountRequest("TR330006100519786457841326", "Maaş", true)).data()!!.name)
        // getBankAccount is declared with a wider type, so the result is cast to WithdrawLimitDto
        // to read its limit.
        assertEquals(200.0, (finance.getBankAccount(1).data() as com.belvavik.android.data.dto.finance.WithdrawLimitDto).withdrawLimit!!.toDouble(), 0.001)

        val content = component.contentRepository
        assertEquals(listOf(1L, 2L), content.fetchAnnouncementDetails().data()!!.map { it.id })
        assertEquals(2, content.fetchLatestAnnouncement().data()!!.id)
        assertTrue(content.getCampaignDetails().data()!!.isEmpty())
        assertEquals("Süper Oran", component.contractRepository.getCampaignDetails(hashMapOf("id" to "11")).data()!!.title)
        assertTrue(component.contractRepository.getSettings().data()!!.generalStatistics)
        // A logout through the repository ends the session on the server. @After then clears the
        // local token as well.
        users.logout().data()
    }
}
