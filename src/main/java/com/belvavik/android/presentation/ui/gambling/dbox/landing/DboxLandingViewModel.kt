/*
 * Drives a scratch-card game landing screen by merging a balance label, promo banners and a
 * filtered, sorted game grid into one DboxUiState flow that the screen observes. Repository flows
 * write into the shared mutableState through copy updates, so each source changes only its own
 * fields. launchCollectors must run for the banner and game-list collectors to start. Every game
 * change re-applies the currently selected category, so a user's filter survives updates.
 */
package com.belvavik.android.presentation.ui.gambling.dbox.landing

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.alleto.Analytics
import app.dbox.DboxUiState
import mapper.GameMapper
import betting.BannerType
import betting.GameCategory
import app.privomex.BalanceUseCase
import repository.ContentRepository
import repository.GamblingRepository
import app.support2.ErrorHandlers
import app.support2.EventTrackerHolder
import app.support2.MarketingHelper
import app.util2.intOrDefault
import app.util2.launchWithErrorCallback
import app.util2.orDefault
import app.util2.textOrDefault
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class DboxLandingViewModel(
    private val gamblingRepository: GamblingRepository,
    private val contentRepository: ContentRepository,
    private val getUserBalanceUseCase: BalanceUseCase
) : BaseViewModel() {

    private val dtoMapper by lazy { createMapper() }

    /**
     * Single source of truth; every writer uses update with copy so concurrent collectors don't
     * overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(DboxUiState())
    val state = mutableState.asStateFlow()

    /**
     * Clears the balance label to an empty string when balance loading fails; the throwable is not
     * inspected.
     */
    private fun resetErrorState(it: Throwable) {
        mutableState.update {
            it.copy(
                balance = ""
            )
        }
    }

    fun refreshBalance() {
        launchWithErrorCallback({
            resetErrorState(it)
        }) {
            // Null emissions are dropped, and collectLatest keeps the last non-null label in
            // state.
            getUserBalanceUseCase.fetchBalanceLabel(Unit)
                .filterNotNull().collectLatest { balance ->
                    mutableState.update { it.copy(balance = balance) }
                }
        }
    }

    fun launchCollectors() {
        viewModelScope.launch(ErrorHandlers.handler { }) {
            // supervisorScope keeps one collector running if the other fails, and joinAll keeps
            // the outer coroutine alive until both finish.
            supervisorScope {
                joinAll(
                    launch { loadGames() },
                    launch { observeGames() }
                )
            }
        }
    }

    fun buildGameBundle(
        gameType: String,
        trackClick: Boolean = false,
        isSlider: Boolean
    ): Bundle? {
        // Returns null for an unknown game type, so callers must handle a missing bundle.
        val dto = gamblingRepository.getGame(gameType) ?: return null

        trackClick.let {
            trackGameClick(isSlider, isGameClick = trackClick, dto.name.textOrDefault())
        }
        return DboxActivity.newBundle(dto.type.textOrDefault(), isFromSlider = isSlider)
    }

    private fun trackGameClick(
        isSlider: Boolean,
        isGameClick: Boolean,
        sliderName: String,
    ) {
        // A slider click wins over a game click: with isSlider=true and isGameClick=true the event
        // is "kazi_kazan_dene" but the parameter key is still "slider_name".
        val eventName = when {
            isSlider -> "kazi_kazan_dene"
            isGameClick -> "kazı_kazan_slider_click"
            else -> "kazi_kazan_oyna"
        }

        val params = when {
            isGameClick -> "slider_name" to sliderName
            else -> "game" to sliderName
        }

        Analytics.logEventWithParams(eventName, params)
    }

    private suspend fun loadGames() {
        contentRepository.fetchBanners(bannerType = BannerType.KAZI_KAZAN_APP.type).collect { response ->
            val list = response.data ?: return@collect
            mutableState.update { state ->
                state.copy(bannerList = list)
            }
        }
    }

    private suspend fun observeGames() {
        gamblingRepository.observeGames().collect { dtoList ->
            val games = dtoList.filter {
                it.isActive.orDefault()
            }.sortedBy { it.name.textOrDefault().lowercase(Locale.ROOT) }
                .sortedBy { it.priority.intOrDefault() }

            val gameList = games.map { dboxDto -> dtoMapper.toUiModel(dboxDto) }
            // Distinct category ids keep their first-seen order, and ALL is forced to index 0 if
            // no game maps to it.
            val categories = gameList.map { it.category.categoryId }.toSet().toList()
                .map { GameCategory.findByCategoryId(it) }.toMutableList()
            if (!categories.contains(GameCategory.ALL))
                categories.add(0, GameCategory.ALL)
            mutableState.update { state ->
                state.copy(
                    categoryList = categories
                )
            }
            // Rebuilds the grid for the current selection; filterByCategory reads
            // gamblingRepository.games rather than this emission's list.
            filterByCategory(state.value.selectedCategory)
        }
    }

    fun openDbox(context: Context, isDemo: Boolean, isFromSlider: Boolean = false) {
        // Demo takes precedence over slider, so a demo launch from the slider reports DBOX_DEMO.
        val tokenName = when {
            isDemo -> "DBOX_DEMO"
            isFromSlider -> "DBOX_SLIDER"
            else -> "DBOX_PLAY"
        }
        val marketingHelper = MarketingHelper.getInstance()
        marketingHelper.trackAdjustEvent(EventTrackerHolder.getOrCreate(context).getEventToken(tokenName))
        marketingHelper.setCrashlyticsUserKeys()
    }

    private fun createMapper() = GameMapper()

    fun filterByCategory(category: GameCategory) {
        val games = gamblingRepository.games.run {
            if (category == GameCategory.ALL) {
                this
            } else {
                this.filter {
                    it.category == category.categoryId
                }
            }
        }.filter {
            it.isActive.orDefault()
        }.sortedBy { it.name.textOrDefault().lowercase(Locale.ROOT) }.sortedBy { it.priority.intOrDefault() }

        // Groups games into rows of two for the grid; five games give rows of 2, 2 and 1.
        val gameList = games.map { dboxDto -> dtoMapper.toUiModel(dboxDto) }.chunked(2)

        mutableState.update { state ->
            state.copy(
                selectedCategory = category,
                gameList = gameList,
            )
        }
    }
}
