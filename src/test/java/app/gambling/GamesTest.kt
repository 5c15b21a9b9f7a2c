/*
 * Calls GamblingService and UserService through a Retrofit client built in each test against a
 * freshly started StandInServer, which is closed after the test. While the server is running,
 * ApiHost.baseUrl returns the server's address instead of its argument. Responses are unwrapped
 * from WrapResponse with a success check. A second test checks GameMapper's fallbacks without any
 * network.
 */
package app.gambling

import app.auth2.UserService
import app.network.ApiHost
import betting.GameCategory
import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.gambling.DboxGameDto
import com.belvavik.android.data.request.LoginRequest
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import mapper.GameMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/** The games (home rows, scratch, virtual and lottery launches) through GamblingService, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class GamesTest {
    private lateinit var server: StandInServer
    private lateinit var games: GamblingService
    private lateinit var users: UserService

    @Before
    fun startServer() {
        server = StandInServer.start()
        // Snake-case naming maps JSON keys onto the DTOs' camelCase properties; unlike
        // BackendServicesTest, no IntOrList adapter is registered here.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiHost.baseUrl("https://api.racing.example"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(OkHttpClient.Builder().build())
            .build()
        games = retrofit.create(GamblingService::class.java)
        users = retrofit.create(UserService::class.java)
    }

    @After
    fun stopServer() = server.close()

    /**
     * Fails on a null body or null data through !!, and fails when success is not true, so callers
     * receive the payload directly.
     */
    private fun <T> Response<WrapResponse<T>>.data(): T = body()!!.also { assertTrue(it.success == true) }.data!!

    @Test
    fun homeRowsAndGameLaunchesComeFromTheServer() = runBlocking {
        val rows = games.fetchHomeScreenGames().data()
        assertEquals(listOf("ALTIN_KAZI", "YILDIZ_KAZI", "BONUS_KAZI"), rows.dboxGameList.map { it.key })
        assertEquals(3, rows.solriDexList.size)

        val guest = mapOf("channel-type" to "ANDROID")
        // With the flag true, the guest gets a launch URL containing mode=demo; with false, the
        // same guest is refused with HTTP 401.
        assertTrue(games.fetchLaunchUrl(guest, "ALTIN_KAZI", true).data().url!!.contains("mode=demo"))
        assertEquals(401, games.fetchLaunchUrl(guest, "ALTIN_KAZI", false).code())

        // Logging in adds an Authorization header to the guest map, and the member's real-mode
        // launch then succeeds.
        val token = users.login(guest, LoginRequest("12345678901", "Sifre123")).data()
        val member = guest + ("Authorization" to token.getTokenHeader())
        assertTrue(games.fetchLaunchUrl(member, "YILDIZ_KAZI", false).data().url!!.contains("mode=real"))
        assertTrue(games.fetchVirtualLaunchUrl(member, "football").data().url!!.contains("/virtual/601"))
        val lottery = games.fetchLotteryLaunchUrl(guest, "101", "EXT-0001").data()
        assertEquals("sayisal-loto", lottery.gameType)
    }

    @Test
    fun gameMapperFallsBackToAllAndEmptyValues() {
        // The unknown category 99 falls back to GameCategory.ALL, and a missing name becomes an
        // empty string.
        val model = GameMapper().toUiModel(DboxGameDto(category = 99, type = "ALTIN_KAZI"))
        assertEquals(GameCategory.ALL, model.category)
        assertEquals("", model.name)
        // Category 3 maps to BONUS.
        assertEquals(GameCategory.BONUS, GameMapper().toUiModel(DboxGameDto(category = 3)).category)
    }
}
