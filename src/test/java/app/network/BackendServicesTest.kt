/*
 * Drives the app's Retrofit services end to end against a server started fresh for each test.
 * Tests log a member in where needed and chain calls, so later assertions see state changed by
 * earlier ones: the balance after a withdrawal, preferences after an update, a token after a
 * refresh. Helpers unwrap WrapResponse either as success data or as the first error code. Each
 * helper fails the test when the response has the other outcome.
 */
package app.network

import app.announcement.AnnouncementService
import app.auth2.UserService
import app.notification.service.NotificationService
import app.remote.CampaignService
import app.wallet.WalletService
import com.belvavik.android.data.deserializers.IntOrList
import com.belvavik.android.data.deserializers.IntOrListDeserializer
import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.user.AuthToken
import com.belvavik.android.data.request.BankAccountRequest
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.NotificationPrefRequest
import com.belvavik.android.data.request.NotificationRegisterRequest
import com.belvavik.android.data.request.RegisterRequest
import com.belvavik.android.data.request.UserPreferencesPutRequest
import com.belvavik.android.data.request.WithdrawMoneyRequest
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/**
 * The app's Retrofit services against the stand-in backend on 127.0.0.1, with Gson and Retrofit
 * configured as app/di2/NetworkModule configures them (naming policy, IntOrList adapter, base URL
 * from the ApiHost setting).
 */
@RunWith(RobolectricTestRunner::class)
class BackendServicesTest {
    private lateinit var server: StandInServer
    private lateinit var retrofit: Retrofit

    @Before
    fun startServer() {
        // Each test starts its own server and closes it in stopServer, and the assertions rely on
        // every test starting from the same 250.0 balance and unused tokens.
        server = StandInServer.start()
        val gson = GsonBuilder()
            .registerTypeAdapter(IntOrList::class.java, IntOrListDeserializer())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        retrofit = Retrofit.Builder()
            .baseUrl(ApiHost.baseUrl("https://api.racing.example"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(OkHttpClient.Builder().build())
            .build()
    }

    @After
    fun stopServer() = server.close()

    /**
     * These are getters, so each use creates a new service proxy from the retrofit built in
     * startServer.
     */
    private val users get() = retrofit.create(UserService::class.java)
    private val wallet get() = retrofit.create(WalletService::class.java)

    /**
     * Asserts both the HTTP status and the wrapper's success flag, putting the code or first error
     * code in the failure message; data may still be null for calls with no payload.
     */
    private fun <T> Response<WrapResponse<T>>.succeeded(): T? {
        assertTrue("HTTP ${code()}", isSuccessful)
        val body = body()!!
        assertTrue("error ${body.errors?.firstOrNull()?.code}", body.success == true)
        return body.data
    }

    /**
     * For calls that must return a payload; a null data field fails through !!.
     */
    private fun <T> Response<WrapResponse<T>>.data(): T = succeeded()!!

    /**
     * Asserts that the wrapper reports failure and returns the first error's code; the !!
     * operators fail the test if the flag or the error list is missing.
     */
    private fun <T> Response<WrapResponse<T>>.errorCode(): String? = body()!!.also { assertFalse(it.success!!) }.errors!![0].code

    /**
     * Holds both headers a member call sends: the token in its header form as Authorization, and
     * the ANDROID channel type.
     */
    private fun session(token: AuthToken) = mapOf("Authorization" to token.getTokenHeader(), "channel-type" to "ANDROID")

    /**
     * Defaults to the seed member's credentials and returns the AuthToken from the login payload.
     */
    private suspend fun login(username: String = "12345678901", password: String = "Sifre123") =
        users.login(mapOf("channel-type" to "ANDROID"), LoginRequest(username, password)).data()

    @Test
    fun memberLogsInAndReadsTheAccount() = runBlocking {
        val headers = session(login())
        assertEquals("Deniz Yılmaz", users.getUserProfile(headers).data().fullName)
        assertEquals(250.0, users.fetchAccountInfo(headers).data().totalAmount!!, 0.001)
        assertEquals("Mühendis", users.fetchUserSettings(headers).data().occupation!!.title)
        // occupationId 0 is passed in a query map, and three occupations come back.
        assertEquals(3, users.getOccupationData(headers, mapOf("occupationId" to 0)).data().size)

        // Writes first, then reads back: smsAllowed false and emailAllowed true show the update
        // was stored.
        users.updatePreferences(headers, UserPreferencesPutRequest(smsAllowed = false, emailAllowed = true)).data()
        val prefs = users.fetchPreferences(headers).data()
        assertEquals(false, prefs.smsAllowed)
        assertEquals(true, prefs.emailAllowed)
    }

    @Test
    fun sessionNeedsTheRightPasswordAndAFreshToken() = runBlocking {
        // A wrong password yields an error body, while a call with no Authorization header is
        // refused at the HTTP level with 401.
        assertEquals("belvavik.100001", users.login(emptyMap(), LoginRequest("12345678901", "yanlis")).errorCode())
        assertEquals(401, users.fetchAccountInfo(emptyMap()).code())

        val first = login()
        // The refresh uses only the first login's refresh token, and the new access token must
        // differ from the old one.
        val second = users.refreshAuthToken(emptyMap(), first.refreshToken).data()
        assertNotEquals(first.accessToken, second.accessToken)
        // After the refresh, the first access token is refused with 401 while the second one
        // works.
        assertEquals(401, users.fetchAccountInfo(session(first)).code())
        assertTrue(users.fetchAccountInfo(session(second)).isSuccessful)
        // a refresh token is spent once
        assertEquals("belvavik.900001", users.refreshAuthToken(emptyMap(), first.refreshToken).errorCode())
    }

    @Test
    fun registrationChecksTheFormAndOpensAnAccount() = runBlocking {
        // A local builder that fixes every field except the identity number and the agreement
        // flag, so each rejection below varies a single input.
        fun form(identity: Long, agree: Boolean = true) = RegisterRequest(
            identityNumber = identity, password = "Yeni123", firstName = "Ece", lastName = "Kaya",
            allowMembershipAgreement = agree,
        )
        // The refusals are checked in turn: the agreement not accepted, a three-digit identity
        // number, and the identity number the seed member logs in with.
        assertEquals("belvavik.100010", users.register(form(23456789012, agree = false), null).errorCode())
        assertEquals("belvavik.100011", users.register(form(123), null).errorCode())
        assertEquals("belvavik.102013", users.register(form(12345678901), null).errorCode())

        // With the agreement accepted and an unused identity number, registration succeeds with
        // REF-1 as the second argument. The new member can then log in and starts at a balance of
        // 0.0.
        users.register(form(23456789012), "REF-1").data()
        val headers = session(login("23456789012", "Yeni123"))
        assertEquals("Ece Kaya", users.getUserProfile(headers).data().fullName)
        assertEquals(0.0, users.fetchAccountInfo(headers).data().totalAmount!!, 0.001)
    }

    @Test
    fun withdrawalMovesMoneyToAValidAccount() = runBlocking {
        val headers = session(login())
        // A short IBAN is refused, while the full one is stored and returned with isDefault true.
        assertEquals("belvavik.300010", wallet.addBankAccount(headers, BankAccountRequest("TR12", "Deniz", false)).errorCode())
        val account = wallet.addBankAccount(headers, BankAccountRequest("TR120001000000000000000123", "Deniz Yılmaz", true)).data()
        assertEquals(true, account.isDefault)

        // Withdrawing 100 from 250 completes, leaves 150, and appears as the first history entry
        // on page 0.
        assertEquals(listOf("COMPLETED"), wallet.withdrawMoney(headers, WithdrawMoneyRequest(amount = 100f, accountId = account.id)).data())
        assertEquals(150.0, users.fetchAccountInfo(headers).data().totalAmount!!, 0.001)
        assertEquals(100f, wallet.getHistory(headers, 0).data().first().amount!!, 0.001f)

        // Three refusals follow: 1000 exceeds the 150 left, account 999 does not exist, and the
        // amount is 0. The final balance check shows that none of them moved money.
        assertEquals("belvavik.1100013", wallet.withdrawMoney(headers, WithdrawMoneyRequest(amount = 1000f, accountId = account.id)).errorCode())
        assertEquals("belvavik.300002", wallet.withdrawMoney(headers, WithdrawMoneyRequest(amount = 10f, accountId = 999)).errorCode())
        assertEquals("belvavik.300001", wallet.withdrawMoney(headers, WithdrawMoneyRequest(amount = 0f, accountId = account.id)).errorCode())
        assertEquals(150.0, users.fetchAccountInfo(headers).data().totalAmount!!, 0.001)
    }

    @Test
    fun contentAndNotificationSettingsComeFromTheServer() = runBlocking {
        val content = retrofit.create(CampaignService::class.java)
        // The config and banners are fetched without session headers.
        val config = content.getConfig().data()
        assertEquals(10000.0, config.coupon!!.maxPrice, 0.001)
        assertEquals(6, config.fob!!.combineHorseLimit)
        assertEquals(9, content.getBanners().data().size)

        val headers = session(login())
        // Campaigns are fetched with the member session, and one of type SUPER_ODD must be among
        // them.
        assertTrue(content.getCampaigns(headers, hashMapOf()).data().any { it.campaignType == "SUPER_ODD" })
        val announcements = retrofit.create(AnnouncementService::class.java)
        assertEquals(2, announcements.fetchAnnouncementList().data().totalCount)
        assertEquals(listOf(2), announcements.getBanners("REGISTER_APP").data().map { it.id })
        // The super-odd campaign's id comes from the list, and its status gives a daily maximum
        // earning of 5000, the same figure RepositoriesTest reads through fob.getMaxPerTicket().
        val superOdd = announcements.getCampaigns(headers).data().single { it.campaignType == "SUPER_ODD" }
        assertEquals(5000.0, announcements.getSuperOddStatus(headers, superOdd.id!!).data().dailyMaxEarning!!, 0.001)

        val notifications = retrofit.create(NotificationService::class.java)
        notifications.register(headers, NotificationRegisterRequest("ANDROID", "fcm-token")).succeeded()
        // A second registration that differs only in its token is refused with an error code.
        assertEquals("belvavik.100040", notifications.register(headers, NotificationRegisterRequest("ANDROID", "")).errorCode())
        // The preferences written here are read back through loadRegistrations: general false and
        // nightNotification true.
        notifications.updatePrefs(headers, NotificationPrefRequest(general = false, nightNotification = true, wonCoupon = true, deposit = false)).succeeded()
        val prefs = notifications.loadRegistrations(headers).data()
        assertFalse(prefs.general)
        assertTrue(prefs.nightNotification)
    }

    @Test
    fun theBaseUrlComesFromOneSetting() {
        // While the server runs, ApiHost.baseUrl ignores its argument and returns the server's
        // base URL; once the server is closed, it returns the argument unchanged.
        assertEquals(server.baseUrl(), ApiHost.baseUrl("https://api.racing.example"))
        server.close()
        assertEquals("https://api.trackside.example", ApiHost.baseUrl("https://api.trackside.example"))
        // A new server is started so that the @After close acts on a running server.
        server = StandInServer.start()
    }
}
