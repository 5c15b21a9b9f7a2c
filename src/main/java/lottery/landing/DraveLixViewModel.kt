/*
 * Keeps one LotteryUiState for the landing screen and publishes it as a read-only StateFlow.
 * Construction starts the banner load and fills gameList. refreshBalance and getContent each run
 * in launchWithErrorCallback, collect a repository or use-case flow, and change a single field
 * with copy.
 */
package lottery.landing

import repository.ContentRepository
import repository.GamblingRepository
import app.lottery.LotteryUiState
import betting.BannerType
import app.privomex.BalanceUseCase
import app.util2.launchWithErrorCallback
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class DraveLixViewModel(
    private val gamblingRepository: GamblingRepository,
    private val getUserBalanceUseCase: BalanceUseCase,
    private val contentRepository: ContentRepository,
) : BaseViewModel() {

    /**
     * Only this class writes the state, and each write goes through update.
     */
    private val _state: MutableStateFlow<LotteryUiState> =
        MutableStateFlow(LotteryUiState())
    val state: StateFlow<LotteryUiState> = _state.asStateFlow()

    /**
     * getContent only launches its collection, so gameList is usually set before any banners
     * arrive.
     */
    init {
        getContent()

        // The result of gamblingRepository.getBalance() is stored as gameList.
        _state.update { it.copy(gameList = gamblingRepository.getBalance()) }

    }


    /**
     * If the flow fails, balance becomes an empty string; distinctUntilChanged skips repeated
     * equal labels.
     */
    fun refreshBalance() {
        launchWithErrorCallback(
            onError = {
                _state.update { it.copy(balance = "") }
            }
        ) {
            getUserBalanceUseCase.fetchBalanceLabel(Unit).distinctUntilChanged().collectLatest { balance ->
                _state.update { it.copy(balance = balance) }
            }
        }
    }


    fun getContent() {



        // The onError block is empty, so after a failed load bannerList keeps its previous value.
        launchWithErrorCallback(onError = {

        }) {
            // Each emission with data replaces the whole banner list.
            contentRepository.getContent(type = BannerType.SAYISAL_OYUN_APP.type).collect(collector = {
                // Responses without data leave the banner list unchanged
                it.data?.let { list ->
                    _state.update { it.copy(bannerList = list) }
                }
            })
        }


    }

}
