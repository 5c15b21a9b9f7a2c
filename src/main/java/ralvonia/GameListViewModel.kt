/*
 * Exposes a list-screen state flow and keeps the user's balance label in it by collecting a
 * balance use case, both at creation and on a repeating poll. An empty balance label, or an error
 * while collecting, logs the user out and raises the session-error flag. When the stored access
 * token differs from the app's current one, the last selected game is launched again. Launching
 * records the chosen game and demo mode, then writes the fetched launch URL into searchQuery, or
 * clears that field on failure.
 */
package ralvonia

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.support2.ErrorHandlers
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.dbox.DboxGameUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.GameMapper
import repository.GamblingRepository
import app.privomex.BalanceUseCase
import state.GameListUiState

class GameListViewModel(
    private val gamblingRepository: GamblingRepository,
    private val getUserBalanceUseCase: BalanceUseCase
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(GameListUiState())
    val uiStateFlow = _uiState.asStateFlow()
    /**
     * Last access token seen; compared on each balance emission to detect a token change.
     */
    private var accessToken = ""
    private val gameMapper by lazy { GameMapper() }
    private var pollingJob: Job? = null

    init {
        loadBalance()
        accessToken = BelvavikApp.authToken?.accessToken.orEmpty()
    }

    private fun loadBalance() {
        viewModelScope.launch(ErrorHandlers.handler { onSessionError(it) }) {
            getUserBalanceUseCase.fetchBalanceLabel(Unit).distinctUntilChanged()
                .collectLatest { result ->
                    if (result.isEmpty()) {
                        BelvavikApp.logout()
                        setSessionError(true)
                        return@collectLatest
                    }
                    // The balance is stored before the token check, so a reload still sees the new
                    // label.
                    _uiState.update { it.copy(balanceLabel = result) }
                    // A changed token means the launched game has to be opened again
                    if (accessToken != BelvavikApp.authToken?.accessToken) {
                        accessToken = BelvavikApp.authToken?.accessToken.orEmpty()
                        reloadLastGame()
                    }
                }
        }
    }

    fun getFilteredGames(): List<DboxGameUiModel> {
        // Two stable sorts: by lowercase name, then by priority, giving priority order with ties
        // broken by name. For example, priorities 2 "b", 1 "z" and 2 "a" give "z", "a", "b"; a
        // null priority counts as 0 and a null name as empty.
        return gamblingRepository.games
            .filter { it.isActive == true }
            .sortedWith(compareBy(
                { it.name?.lowercase() ?: "" }
            ))
            .sortedWith(compareBy { it.priority ?: 0 })
            .map { gameMapper.toUiModel(it) }
    }

    fun launchGame(game: DboxGameUiModel, isDemo: Boolean) {
        val clearQuery = { _uiState.update { it.copy(searchQuery = "") } }
        // Game and mode are saved before the request so reloadLastGame can repeat this launch even
        // if it fails.
        _uiState.update { it.copy(selectedGame = game, isDemo = isDemo) }
        viewModelScope.launch(ErrorHandlers.handler { clearQuery() }) {
            gamblingRepository.getLaunchUrl(game.type, isDemo)
                .collect { gameResult ->
                    val url = gameResult.data?.url
                    if (url != null) {
                        // The launch URL is carried in searchQuery; a null URL or any error clears
                        // it.
                        _uiState.update { it.copy(searchQuery = url) }
                    } else {
                        clearQuery()
                    }
                }
        }
    }

    fun launchGameByType(gameType: String, isDemo: Boolean) {
        val game = gamblingRepository.getGameByType(gameType)
        if (game == null) {
            // Try again whenever the games list is emitted
            viewModelScope.launch(ErrorHandlers.handler { }) {
                val foundGame = gamblingRepository.observeGames()
                    .mapNotNull { gamblingRepository.getGameByType(gameType) }
                    .first()
                launchGame(gameMapper.toUiModel(foundGame), isDemo)
            }
        } else {
            launchGame(gameMapper.toUiModel(game), isDemo)
        }
    }

    fun startBalancePolling() {
        if (!BelvavikApp.isLoggedIn()) return
        // Cancels a running loop first, so repeated calls keep a single polling job.
        pollingJob?.takeIf { it.isActive }?.cancel()
        pollingJob = viewModelScope.launch(ErrorHandlers.handler { }) {
            while (true) {
                delay(BALANCE_POLL_INTERVAL)
                // Each tick starts a fresh balance collection through loadBalance.
                loadBalance()
            }
        }
    }

    fun stopBalancePolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    fun toggleExpanded() {
        // Reads the current value rather than the lambda argument to build the flipped flag.
        _uiState.update { it.copy(isExpanded = !_uiState.value.isExpanded) }
    }

    fun toggleFilter() {
        _uiState.update { it.copy(isFilterVisible = !_uiState.value.isFilterVisible) }
    }

    private fun onSessionError(throwable: Throwable) {
        BelvavikApp.logout()
        setSessionError(true)
    }

    fun setSessionError(isError: Boolean) {
        _uiState.update { it.copy(isSessionError = isError) }
    }

    fun reloadLastGame() {
        val state = uiStateFlow.value
        launchGame(state.selectedGame, state.isDemo)
    }

    companion object {
        /**
         * Delay between balance polls, in milliseconds.
         */
        const val BALANCE_POLL_INTERVAL = 5000L
    }
}
