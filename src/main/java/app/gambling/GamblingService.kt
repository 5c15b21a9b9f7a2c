/*
 * Declares the game endpoints as suspend Retrofit calls. Each returns a Response whose body is
 * wrapped in WrapResponse, so callers check both the HTTP result and the wrapper. Calls that
 * depend on the member or the game type take a HeaderMap, while the full game list, all results,
 * the virtual list and the home rows take no parameters. Retrofit leaves null query values out of
 * the URL.
 */
package app.gambling

import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.gambling.DboxGameDto
import com.belvavik.android.data.dto.gambling.GameLaunchUrlDto
import com.belvavik.android.data.dto.gambling.GamesDto
import com.belvavik.android.data.dto.gambling.HomeScreenGamesDto
import com.belvavik.android.data.dto.gambling.LotteryLaunchUrlDto
import com.belvavik.android.data.dto.gambling.SolriDexDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Query

/** Retrofit interface for the games endpoints (GamesRepository): scratch, lottery and virtual games. */
interface GamblingService {
    /**
     * Lists all games, with no filter and no extra headers.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games")
    suspend fun fetchGames(): Response<WrapResponse<List<DboxGameDto>>>

    /**
     * Returns results for all games; fetchResultsByType narrows them by type and week.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/results")
    suspend fun fetchGameResults(): Response<WrapResponse<List<GamesDto>>>

    /**
     * Virtual games come back as SolriDexDto items, unlike the DboxGameDto items of the other game
     * lists.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/virtual")
    suspend fun fetchVirtualGames(): Response<WrapResponse<List<SolriDexDto>>>

    /**
     * Headers in the map are sent alongside the fixed Content-Type header; a null gameType is left
     * out of the query.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/by-type")
    suspend fun fetchGamesByType(
        @HeaderMap headers: Map<String, String>,
        @Query("gameType") gameType: String?,
    ): Response<WrapResponse<List<DboxGameDto>>>

    /**
     * week is sent as the caller gives it, with no formatting here; either query value may be null
     * and is then omitted.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/results/by-type")
    suspend fun fetchResultsByType(
        @HeaderMap headers: Map<String, String>,
        @Query("gameType") gameType: String?,
        @Query("week") week: String?,
    ): Response<WrapResponse<List<GamesDto>>>

    /** A null limit is left out of the query string. */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/active")
    suspend fun fetchActiveGames(
        @HeaderMap headers: Map<String, String>,
        @Query("gameType") gameType: String?,
        @Query("limit") limit: Int?,
    ): Response<WrapResponse<List<DboxGameDto>>>

    /** The home screen's game rows: active scratch (DBOX) and virtual (VIRTUAL) games. */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/home")
    suspend fun fetchHomeScreenGames(): Response<WrapResponse<HomeScreenGamesDto>>

    /** A scratch game's launch URL; a real-money (not demo) launch needs the member's session. */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/launch-url")
    suspend fun fetchLaunchUrl(
        @HeaderMap headers: Map<String, String>,
        @Query("gameType") gameType: String?,
        @Query("demo") isDemo: Boolean,
    ): Response<WrapResponse<GameLaunchUrlDto>>

    /** A virtual game's launch URL (needs the member's session). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/virtual/launch-url")
    suspend fun fetchVirtualLaunchUrl(
        @HeaderMap headers: Map<String, String>,
        @Query("gameId") gameId: String,
    ): Response<WrapResponse<GameLaunchUrlDto>>

    /** A lottery game's launch URL for the member's external id (left out when none). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/games/lottery/launch-url")
    suspend fun fetchLotteryLaunchUrl(
        @HeaderMap headers: Map<String, String>,
        @Query("gameId") gameId: String,
        @Query("externalId") externalId: String?,
    ): Response<WrapResponse<LotteryLaunchUrlDto>>
}
