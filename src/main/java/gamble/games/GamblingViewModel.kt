/*
 * Holds the gambling screen's UI state in a StateFlow and updates it from a balance use case and a
 * game repository. On creation it starts a timed loop that calls loadBalance every
 * BALANCE_REFRESH_INTERVAL while logged in, and schedules a delayed switch of isLoading to true.
 * loadBalance and loadGameUrl each launch a collection whose emissions are copied into the shared
 * state, with failures routed to the callbacks given to launchWithErrorCallback.
 */
package gamble.games

import uistate.GamblingUiState
import app.support2.ErrorHandlers
import app.util2.launchWithDelay
import app.util2.launchWithErrorCallback
import app.util2.orDefault
import androidx.lifecycle.viewModelScope
import com.belvavik.android.BelvavikApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import repository.GamblingRepository
import app.privomex.BalanceUseCase
import app.viewmodel.BaseViewModel

class GamblingViewModel(
    private val gamblingRepository: GamblingRepository,
    private val getUserBalanceUseCase: BalanceUseCase
) : BaseViewModel() {

    private val _gamblingUiState = MutableStateFlow(GamblingUiState())
    val uiState = _gamblingUiState.asStateFlow()

    private var refreshJob: Job? = null

    init {
        startBalancePolling()
        viewModelScope.launchWithDelay(3_600_000L) {
            _gamblingUiState.update {
                it.copy(isLoading = true)
            }
        }
    }

    private fun startBalancePolling() {
        // Polling starts only while BelvavikApp.isLoggedIn() is true; otherwise no
        // refresh job is created and the balance is not refreshed.
        if (!BelvavikApp.isLoggedIn()) return
        // Cancelling any running loop before replacing it keeps a single polling job alive.
        if (refreshJob?.isActive == true) refreshJob?.cancel()
        refreshJob = viewModelScope.launch(ErrorHandlers.handler(::ignoreBalanceError)) {
            // The loop waits before loading, so the first refresh comes 5000 ms after start, and
            // it runs until the job is cancelled.
            while (true) {
                delay(BALANCE_REFRESH_INTERVAL)
                loadBalance()
            }
        }
    }

    fun toggleBalanceVisibility() =
        _gamblingUiState.update {
            it.copy(isBalanceVisible = !_gamblingUiState.value.isBalanceVisible)
        }

    fun loadBalance() {
        // Repeated labels are dropped, and collectLatest abandons handling of an older label once
        // a newer one arrives.
        launchWithErrorCallback(::clearErrorMessage) {
            getUserBalanceUseCase.fetchBalanceLabel(Unit)
                    .distinctUntilChanged()
                    .collectLatest { label -> _gamblingUiState.update { it.copy(errorMessage = label) } }
        }
    }

    /**
     * Loads the game Url string
     * @param gameId the game ID
     */
    fun loadGameUrl(gameId: String) {
        launchWithErrorCallback(::ignoreGameUrlError) {
            gamblingRepository.getGameLaunchUrl(gameId).collect { result ->
                _gamblingUiState.update { previousUIState ->
                    previousUIState.copy(gameUrl = result.data?.url.orDefault())
                }
            }
        }
    }

    companion object {
        private const val BALANCE_REFRESH_INTERVAL = 5_000L
    }

    fun ignoreBalanceError(throwable: Throwable) {}

    fun ignoreGameUrlError(throwable: Throwable) {}

    /**
     * On a balance failure, errorMessage is reset.
     */
    private fun clearErrorMessage(throwable: Throwable) =
        _gamblingUiState.update { previousError -> previousError.copy(errorMessage = "") }
}
