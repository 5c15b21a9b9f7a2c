/*
 * Calls the race, wager and coupon endpoints with a bare OkHttpClient rather than Retrofit. call()
 * serializes the body with the app's Gson settings, sends it to ApiHost.baseUrl plus a path, and
 * parses the reply into a WrapResponse of the type captured by the reified get and post helpers.
 * Only login goes through Retrofit's UserService, to obtain a token header. A server starts when
 * the test instance is created and is closed after each test. One test swaps in a server whose
 * backend is built on a fixed clock.
 */
package app.network

import app.auth2.UserService
import com.belvavik.android.data.deserializers.IntOrList
import com.belvavik.android.data.deserializers.IntOrListDeserializer
import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.coupons.CouponListDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.WagerDto
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.data.request.TjkCancelCouponRequest
import com.belvavik.android.data.request.WagerFobHorse
import com.belvavik.android.data.request.WagerFobRequest
import com.belvavik.android.data.request.WagerRequest
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInBackend
import standin.StandInServer
import java.lang.reflect.Type
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

/**
 * The stand-in backend's race, wager and coupon endpoints (the paths of TjkRaceApi and
 * CouponsService), called over HTTP with the app's request and DTO classes and the app's Gson
 * settings. TjkRaceApi and CouponsService themselves join the build with CouponDetailDto.
 */
@RunWith(RobolectricTestRunner::class)
class BettingEndpointsTest {
    private val gson = GsonBuilder()
        .registerTypeAdapter(IntOrList::class.java, IntOrListDeserializer())
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()
    private val http = OkHttpClient()
    private var server: StandInServer = StandInServer.start()

    @After
    fun stopServer() = server.close()

    /**
     * A null body sends no request body, as OkHttp requires for GET; the Type supplied by the
     * caller decides the class the data is parsed into.
     */
    private fun <T> call(method: String, path: String, token: String?, body: Any?, type: Type): WrapResponse<T> {
        val request = Request.Builder().url(ApiHost.baseUrl("https://api.racing.example") + path)
            .method(method, body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) })
        if (token != null) request.header("Authorization", token)
        // use closes the response once its body string has been parsed.
        http.newCall(request.build()).execute().use { return gson.fromJson(it.body!!.string(), type) }
    }

    private inline fun <reified T> get(path: String, token: String? = null): WrapResponse<T> =
        call("GET", path, token, null, object : TypeToken<WrapResponse<T>>() {}.type)

    private inline fun <reified T> post(path: String, token: String?, body: Any): WrapResponse<T> =
        call("POST", path, token, body, object : TypeToken<WrapResponse<T>>() {}.type)

    /**
     * Builds a one-off Retrofit UserService with the same Gson and returns the token already
     * formatted for the Authorization header.
     */
    private fun login(): String = runBlocking {
        val users = Retrofit.Builder().baseUrl(ApiHost.baseUrl("https://api.racing.example"))
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(UserService::class.java)
        users.login(emptyMap(), LoginRequest("12345678901", "Sifre123")).body()!!.data!!.getTokenHeader()
    }

    private fun balance(token: String): Double =
        get<Map<String, Double>>("/api/mobile/v1/user/balance", token).data!!.getValue("totalAmount")

    /**
     * The unit price is the cost divided by the multiplier: a cost of 4.0 with multiplier 2 sends
     * 2.0 per unit and a total of 4.0.
     */
    private fun ganyan(horses: String, cost: Double, multiplier: Int = 1, gameType: String = "GANYAN") =
        WagerRequest(101, multiplier, 1, cost / multiplier, gameType, listOf(horses), cost, null)

    @Test
    fun poolWagerIsPaidFromTheBalanceAndListedUntilCancelled() {
        // Race 101 is picked out of the catalog by its id.
        val race = get<List<RaceDto>>("/api/mobile/v1/tjk/race").data!!.first { it.id == 101 }
        assertEquals("ISTANBUL", race.hippodrome!!.key)
        assertEquals(listOf(1, 2), race.raceRunTimes!!.map { it.no })
        val detail = get<RaceByIdDto>("/api/mobile/v1/tjk/race/101").data!!
        assertEquals(3, detail.runs!![0].horses!!.size)
        assertEquals("GANYAN", get<List<RunBetDto>>("/api/mobile/v1/tjk/race/101/run-bets").data!![0].gameType)

        val token = login()
        // Horses 1 and 2 at a total cost of 4.0 take 4.0 off the 250.0 balance, leaving 246.0.
        val wager = post<WagerDto>("/api/mobile/v1/tjk/wager", token, ganyan("1,2", 4.0, multiplier = 2)).data!!
        assertEquals(246.0, balance(token), 0.001)
        val coupons = get<List<CouponListDto>>("/api/mobile/v1/coupon", token).data!!
        assertEquals(wager.transactionId, coupons.single().transactionId)
        assertEquals(4.0f, coupons.single().cost!!, 0.001f)

        // Cancelling by transaction id refunds the full 4.0 and removes the coupon from the list.
        assertTrue(post<Any>("/api/mobile/v1/coupon/cancel", token, TjkCancelCouponRequest(wager.transactionId)).success!!)
        assertEquals(250.0, balance(token), 0.001)
        assertTrue(get<List<CouponListDto>>("/api/mobile/v1/coupon", token).data!!.isEmpty())
    }

    @Test
    fun poolWagerIsRefusedForUnknownHorsesBetsMoneyAndClosedRuns() {
        val token = login()
        // A local helper that returns the first error code of a wager that must be refused.
        fun refusal(request: WagerRequest) = post<WagerDto>("/api/mobile/v1/tjk/wager", token, request).errors!![0].code
        // Horse 9, the ALTILI_GANYAN type, and a cost of 300.0 over the 250.0 balance are each
        // refused, and the balance check after them shows nothing was charged.
        assertEquals("belvavik.tjk.006", refusal(ganyan("1,9", 2.0)))
        assertEquals("belvavik.tjk.002", refusal(ganyan("1", 2.0, gameType = "ALTILI_GANYAN")))
        assertEquals("belvavik.1100013", refusal(ganyan("1", 300.0)))
        assertEquals(250.0, balance(token), 0.001)

        server.close()
        // The clock is fixed at 14:45 today in the Europe/Istanbul zone, and the replacement
        // backend is seeded with it.
        val zone = ZoneId.of("Europe/Istanbul")
        val afterStart = Clock.fixed(LocalDate.now(zone).atTime(14, 45).atZone(zone).toInstant(), zone)
        // The server is built directly rather than through start(), so the backend can take the
        // fixed clock; listen() then opens it.
        server = StandInServer(StandInBackend.fromSeed(afterStart)).also { it.listen() }
        // The token from before the swap is not reused; a new login is made against the new
        // server.
        assertEquals("belvavik.tjk.005", post<WagerDto>("/api/mobile/v1/tjk/wager", login(), ganyan("1", 2.0)).errors!![0].code)
    }

    @Test
    fun fixedOddsWagerTakesTheProductOfTheCurrentOdds() {
        val token = login()
        val legs = listOf(WagerFobHorse(101, 1, "GANYAN", listOf("2")), WagerFobHorse(101, 2, "GANYAN", listOf("1")))
        fun wager(requested: Double, acceptDrop: Boolean) = post<WagerDto>(
            "/api/mobile/v2/tjk/fob/combination/wager", token,
            WagerFobRequest(multiplier = 5, acceptDrop = acceptDrop, requestedOdd = requested, combinations = legs, superOdd = false),
        )
        // The current product is 3.1 × 1.9 = 5.89, so a request for 6.0 is refused when acceptDrop
        // is false, and the balance stays at 250.0.
        assertEquals("belvavik.fob.001", wager(6.0, acceptDrop = false).errors!![0].code)
        assertEquals(250.0, balance(token), 0.001)
        assertEquals(5.89, wager(6.0, acceptDrop = true).data!!.actualOdd!!, 0.001)
        // The accepted wager with multiplier 5 takes 5.0, leaving 245.0.
        assertEquals(245.0, balance(token), 0.001)
    }
}
