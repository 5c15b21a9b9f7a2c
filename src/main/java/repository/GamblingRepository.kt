/*
 * Declares the game calls. games and virtGames are mutable lists that a caller may read or
 * replace. loadGames and loadVirtualGames return a Flow that is itself nullable and emits bare
 * lists with no DataState, so a caller checks for null before collecting. The lookups by type, the
 * default and lottery lists, and observeGames are plain functions that answer at once.
 */
package repository

import app.network.DataState
import com.belvavik.android.data.dto.gambling.DboxGameDto
import com.belvavik.android.data.dto.gambling.GameLaunchUrlDto
import com.belvavik.android.data.dto.gambling.GamesDto
import com.belvavik.android.data.dto.gambling.HomeScreenGamesDto
import com.belvavik.android.data.dto.gambling.LotteryLaunchUrlDto
import com.belvavik.android.data.dto.gambling.SolriDexDto
import kotlinx.coroutines.flow.Flow

/**
 * The games (GamesRepository over GamblingService; GamesRepository knows it as GamesSource):
 * scratch (Dbox) games with their cache, virtual games, the lottery games, game results, the
 * home screen's game rows and the launch URLs of the game web views. The scratch list is asked for
 * as games (the cache), observeGames (fetch and emit), getGame/getGameByType (one game of the
 * cache); the lottery games as getLotteryGames and getBalance.
 */
interface GamblingRepository {
    var games: List<DboxGameDto>
    var virtGames: List<SolriDexDto>

    /**
     * A null return means there is no flow to collect at all, which is distinct from an empty list
     * inside it.
     */
    suspend fun loadGames(): Flow<List<DboxGameDto>>?
    suspend fun getGameResults(): Flow<DataState<List<GamesDto>?>>
    suspend fun loadVirtualGames(): Flow<List<SolriDexDto>>?
    suspend fun getGamesByType(gameType: String?): Flow<DataState<List<DboxGameDto>?>>
    fun findGameByType(gameType: String): DboxGameDto?
    suspend fun getGameResultsByType(gameType: String?, week: String?): Flow<DataState<List<GamesDto>?>>
    suspend fun getGamesWithLimit(gameType: String?, withLimit: Boolean): Flow<DataState<List<DboxGameDto>?>>
    fun getDefaultGames(): List<GamesDto>

    /**
     * Unlike loadGames, it needs no coroutine to obtain and never returns a null flow.
     */
    fun observeGames(): Flow<List<DboxGameDto>>
    fun getGame(gameType: String?): DboxGameDto?
    fun getGameByType(gameType: String): DboxGameDto?
    fun getLotteryGames(): List<GamesDto>
    fun getBalance(): List<GamesDto>
    suspend fun getHomeScreenGames(): Flow<DataState<HomeScreenGamesDto?>>
    /**
     * gameType may be null, and isDemo is a required flag.
     */
    suspend fun getLaunchUrl(gameType: String?, isDemo: Boolean): Flow<DataState<GameLaunchUrlDto?>>
    suspend fun getGameLaunchUrl(gameId: String): Flow<DataState<GameLaunchUrlDto?>>
    /**
     * gameId is required, while externalId may be null.
     */
    suspend fun getLotteryLaunchUrl(gameId: String, externalId: String?): Flow<DataState<LotteryLaunchUrlDto?>>
}
