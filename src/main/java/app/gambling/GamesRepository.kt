/*
 * Wraps the gambling network service for the app's game screens, turning each service call into a
 * result flow through toResultFlow. Two calls, loadGames and loadVirtualGames, also store what
 * they fetch in the games and virtGames properties. The lookups findGameByType, getGame and
 * getGameByType search only the stored games list, so they find nothing until a flow from
 * loadGames or observeGames has been collected. The lottery catalogue is not fetched:
 * getDefaultGames builds it in code, and getLotteryGames and getBalance return that same list.
 * Calls that pass headers read BelvavikApp.headers() anew on each call.
 */
package app.gambling

import androidx.compose.ui.graphics.Color
import repository.GamblingRepository as GamesSource
import app.util2.toBool
import app.util2.toResultFlow
import betting.GameType
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.data.dto.gambling.DboxGameDto
import com.belvavik.android.data.dto.gambling.GamesDto
import com.belvavik.android.data.dto.gambling.SolriDexDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GamesRepository(
  private val gamblingService: GamblingService
): GamesSource {
  /**
   * Empty until a loadGames flow is collected, and replaced on every collection.
   */
  override var games: List<DboxGameDto> = emptyList()
  /**
   * Holds only the active virtual games from the last collected loadVirtualGames flow.
   */
  override var virtGames: List<SolriDexDto> = emptyList()

  /**
   * The flow is cold, so the fetch runs on each collection. Only the first result of toResultFlow
   * is used, and first() throws if that flow ends without emitting.
   */
  override suspend fun loadGames(): Flow<List<DboxGameDto>>? {
    return flow {
      val response = gamblingService.fetchGames().toResultFlow().first()
      // Null data is stored as an empty list, which wipes any games fetched earlier.
      games = response.data ?: emptyList()
      return@flow emit(games)
    }
  }

  override suspend fun getGameResults() = gamblingService.fetchGameResults().toResultFlow()

  override suspend fun loadVirtualGames(): Flow<List<SolriDexDto>>? {
    return flow {
      val response = gamblingService.fetchVirtualGames().toResultFlow().first()
      val vGames = response.data ?: emptyList()
      // Only games whose isActive converts to true are cached and emitted.
      val activeGames = vGames.filter { it.isActive.toBool() }
      virtGames = activeGames
      return@flow emit(virtGames)
    }
  }

  override suspend fun getGamesByType(gameType: String?) = gamblingService.fetchGamesByType(BelvavikApp.headers(), gameType).toResultFlow()

  /**
   * Matches type exactly. If several games share a type, the first in list order wins, and null
   * means not found or not loaded yet.
   */
  override fun findGameByType(gameType: String) = games.firstOrNull { it.type == gameType }

  override suspend fun getGameResultsByType(gameType: String?, week: String?) = gamblingService.fetchResultsByType(BelvavikApp.headers(), gameType, week).toResultFlow()

  /**
   * A withLimit of true sends 1 as the limit argument, and false sends null.
   */
  override suspend fun getGamesWithLimit(gameType: String?, withLimit: Boolean) =
    gamblingService.fetchActiveGames(BelvavikApp.headers(), gameType, if (withLimit) 1 else null).toResultFlow()

  /**
   * Builds a new six-entry list on every call, in fixed order. The national lottery entry passes
   * no time, and only the fast ten entry passes content.
   */
  override  fun getDefaultGames() = listOf(
      GamesDto(
        name       = GameType.FAST_TEN_NUMBER.text,
        key        = GameType.FAST_TEN_NUMBER.key,
        days       = "Her Gün",
        time       = "07:02 / 01:02 arası",
        content    = "5 Dakikada 1 Çekiliş",
        startColor = Color(0xFF905D9E),
        endColor   = Color(0xFFFFF0C4),
        drawIcon   = R.drawable.fast_ten_icon,
        drawBg     = R.drawable.fast_ten_icon_selected
      ),
      GamesDto(
        name       =  GameType.NUMBER_LOTTO.text,
        key        = GameType.NUMBER_LOTTO.key,
        days       =  "Pazartesi / Çarşamba / Cumartesi",
        time       = "21:30",
        startColor = Color(0xFFEA0029),
        endColor   = Color(0xFFFEDEE3),
        drawIcon   = R.drawable.nlb_icon,
        drawBg     = R.drawable.nlb_icon_selected
      ),
      GamesDto(
        name       =  GameType.SUPER_LOTTO.text,
        key        = GameType.SUPER_LOTTO.key,
        days       = "Salı / Perşembe / Pazar",
        time       = "21:30",
        startColor = Color(0xFFFF5100),
        endColor   = Color(0xFFFDE7DD),
        drawIcon   = R.drawable.sl_icon,
        drawBg     = R.drawable.sl_icon_selected
      ),
      GamesDto(
        name       = GameType.TEN_NUMBER.text,
        key        = GameType.TEN_NUMBER.key,
        days       = "Pazartesi / Cuma",
        time       = "20:00",
        startColor = Color(0xFFA25EB5),
        endColor   = Color(0xFFF9E5FF),
        drawIcon   = R.drawable.thn_icon,
        drawBg     = R.drawable.thn_icon_selected
      ),
      GamesDto(
        name       = GameType.LUCKY_BALL.text,
        key        = GameType.LUCKY_BALL.key,
        days       = "Çarşamba / Pazar",
        time       = "20:00",
        startColor = Color(0xFFE50695),
        endColor   = Color(0xFFFFE6F6),
        drawIcon   = R.drawable.slo_icon,
        drawBg     = R.drawable.slo_icon_selected
      ),
      GamesDto(
        name       =GameType.NATIONAL_LOTTERY.text,
        key        = GameType.NATIONAL_LOTTERY.key,
        days       = "Ayın Belirli Günleri",
        startColor = Color(0xFF23AAE2),
        endColor   = Color(0xFFDAEEF7),
        drawIcon   = R.drawable.nl_icon,
        drawBg     = R.drawable.nl_icon_selected
      )
    )

  /** Fetches the scratch games, refreshing the cache, and emits them. */
  override fun observeGames(): Flow<List<DboxGameDto>> = flow { loadGames()?.let { emitAll(it) } }

  /**
   * A null gameType returns null without searching the cache.
   */
  override fun getGame(gameType: String?) = gameType?.let { findGameByType(it) }

  override fun getGameByType(gameType: String) = findGameByType(gameType)

  /** The lottery games are the built-in list (getDefaultGames). */
  override fun getLotteryGames() = getDefaultGames()

  /** The lottery landing's game cards: the same built-in list. */
  override fun getBalance() = getDefaultGames()

  override suspend fun getHomeScreenGames() = gamblingService.fetchHomeScreenGames().toResultFlow()

  override suspend fun getLaunchUrl(gameType: String?, isDemo: Boolean) =
    gamblingService.fetchLaunchUrl(BelvavikApp.headers(), gameType, isDemo).toResultFlow()

  override suspend fun getGameLaunchUrl(gameId: String) =
    gamblingService.fetchVirtualLaunchUrl(BelvavikApp.headers(), gameId).toResultFlow()

  override suspend fun getLotteryLaunchUrl(gameId: String, externalId: String?) =
    gamblingService.fetchLotteryLaunchUrl(BelvavikApp.headers(), gameId, externalId).toResultFlow()
}
