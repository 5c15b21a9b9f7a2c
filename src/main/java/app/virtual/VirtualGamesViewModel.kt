/*
 * Keeps the landing screen's state in one MutableStateFlow and exposes it read-only as uiState.
 * The balance, banner and category loaders each launch a coroutine that collects a repository flow
 * and copies new values into the state. A balance failure blanks the balance, and other load
 * failures are dropped. Category loading rebuilds the tabs from the categories present in the
 * loaded games, then reapplies the current category to refresh the game list. The banner and game
 * click handlers only log analytics and marketing events.
 */
package app.virtual

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.alleto.Analytics
import betting.BannerType
import betting.VirtualCategory
import app.privomex.BalanceUseCase
import repository.ContentRepository
import repository.GamblingRepository
import app.support2.ErrorHandlers
import app.support2.EventTrackerHolder
import app.support2.MarketingHelper
import app.util2.TextUtils2
import app.util2.launchWithErrorCallback
import app.util2.orFalse
import app.virtual.state.SolriDexLandingUiState
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.gambling.SolriDexDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VirtualGamesViewModel(
   private val getUserBalanceUseCase: BalanceUseCase,
   private val contentRepository: ContentRepository,
   private val gamblingRepository: GamblingRepository
) : BaseViewModel() {

   /**
    * Every change goes through copy, so collectors of uiState always receive a new state instance.
    */
   private val state = MutableStateFlow(SolriDexLandingUiState())
   val uiState = state.asStateFlow()

   fun loadBalance() {
      launchWithErrorCallback(::resetBalance) {
         // distinctUntilChanged stops identical consecutive labels from causing state updates. Any
         // failure calls resetBalance.
         getUserBalanceUseCase.fetchBalanceLabel(Unit).distinctUntilChanged().collectLatest { label ->
            state.update { it.copy(balance = label) }
         }
      }
   }

   fun loadGames() {
      launchWithErrorCallback(::ignoreGamesError) {
         // A null data payload becomes an empty banner list. Failures are swallowed, so the
         // banners keep their previous value.
         contentRepository.fetchGames(BannerType.SANAL_OYUN_APP.type).collect { games ->
            state.value = state.value.copy(banners = games.data ?: emptyList())
         }
      }
   }

   fun loadCategories() {
      // Failures reach an ErrorHandlers exception handler and are ignored. If loadVirtualGames
      // returns null, nothing is collected.
      viewModelScope.launch(ErrorHandlers.create(::ignoreCategoriesError)) {
         gamblingRepository.loadVirtualGames()?.collect { games ->
            val categoryIds = games.map { it.categoryId }.toSet()
            // Only enum entries whose categoryId occurs in some game are kept. For example, games
            // with ids 2, 5 and 5 yield those two categories, with ALL added regardless.
            val categories = VirtualCategory.entries.filter { it.categoryId in categoryIds }.toMutableList()
            categories.add(VirtualCategory.ALL)
            // Tab order follows categoryId, not the enum declaration order.
            val sortedCategories = categories.sortedBy { it.categoryId }
            state.update { it.copy(categories = sortedCategories) }
            // Passes shouldTrack = false so automatic refreshes are not reported as tab clicks.
            selectCategory(category = uiState.value.category, shouldTrack = false)
         }
      }
   }

   fun onBannerClick(banner: BannerDto) {
      // The link goes through addDefaultQuery before parsing. Its sportKey parameter is then
      // matched against the games' sportKey.
      val type = Uri.parse(TextUtils2.addDefaultQuery(banner.link)).getQueryParameter("sportKey")
      // Searches only the games of the selected category. A null isActive counts as inactive, and
      // with no match nothing is logged.
      val game = state.value.games.firstOrNull { it.sportKey == type && it.isActive.orFalse() }
      game?.let {
         // A missing name is sent to analytics as empty, but to marketing as "---".
         Analytics.logEventWithParams("sanal_bahis_slider_click", "slider_name" to game.name.orEmpty())
         // Marketing tracking is skipped when no application context exists.
         BelvavikApp.appContext?.let {
            val event = EventTrackerHolder.getOrCreate(it).getEventToken(
               "VIRTUAL_LANDING_SLIDER_CLICK"
            )
            MarketingHelper.getInstance().trackAdjustEventWithParams(
               event, "slider_name" to TextUtils2.orDefault(game.name, "---")
            )
         }
      }
   }

   fun onGameClick(game: SolriDexDto) {
      // nav_menu_name is the selected tab, which can be ALL rather than the game's own category.
      Analytics.logEventWithParams(
         "sanal_bahis_liste_game_click", "game" to game.name.orEmpty(), "nav_menu_name" to state.value.category.categoryName
      )
      BelvavikApp.appContext?.let {
         val event = EventTrackerHolder.getOrCreate(it).getEventToken(
            "VIRTUAL_LANDING_LIST_GAME_CLICK"
         )
         MarketingHelper.getInstance().trackAdjustEventWithParams(
            event, "game" to TextUtils2.orDefault(game.name, "---"),
            "nav_menu_name" to state.value.category.categoryName
         )
      }
   }

   fun selectCategory(category: VirtualCategory, shouldTrack: Boolean = true) {
      val games = if (category == VirtualCategory.ALL) {
         // Reads the repository's current games directly, so the result matches whatever
         // loadVirtualGames last delivered.
         gamblingRepository.virtGames
      } else {
         gamblingRepository.virtGames.filter { it.categoryId == category.categoryId }
      }
      state.update { it.copy(category = category, games = games) }
      // Only user-driven selections should be tracked.
      if (shouldTrack) {
         Analytics.logEventWithParams("sanal_bahis_liste_click", "nav_menu_name" to category.categoryName)
         BelvavikApp.appContext?.let {
            val event = EventTrackerHolder.getOrCreate(it).getEventToken(
               "VIRTUAL_LANDING_TAB_CLICK"
            )
            MarketingHelper.getInstance().trackAdjustEventWithParams(event, "nav_menu_name" to category.categoryName)

         }
      }
   }

   fun setLoading(isLoading: Boolean) {
      state.update { it.copy(isLoading = isLoading) }
   }

   /**
    * Error callback for loadBalance that sets the balance to an empty string.
    */
   private fun resetBalance(ignored: Throwable) {
      state.update { it.copy(balance = "") }
   }

   /**
    * Banner and category load failures leave the current state untouched.
    */
   private fun ignoreGamesError(ignored: Throwable) = Unit

   private fun ignoreCategoriesError(ignored: Throwable) = Unit
}
