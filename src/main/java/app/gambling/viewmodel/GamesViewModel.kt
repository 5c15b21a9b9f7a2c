/*
 * Keeps the lottery screen state in one StateFlow that two separate flows write to. launchGame
 * finds the game by key in the repository's lottery list and maps that key to a GameType id. It
 * then collects launch-URL states and stores the game together with the wrapped webview URL.
 * refreshBalance collects balance labels into the same state. Each write uses update with copy, so
 * each path changes only its own fields: game and gameUrl, or balance.
 */
package app.gambling.viewmodel

import android.net.Uri
import app.viewmodel.BaseViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.Member
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import lottery.detail.LotteryDetailUiState
import repository.GamblingRepository
import betting.GameType
import app.privomex.BalanceUseCase
import app.util2.launchWithErrorCallback
import app.util2.orDefault
import app.util2.trimOrNull

class GamesViewModel(
    private val gamblingRepository: GamblingRepository,
    private val getUserBalanceUseCase: BalanceUseCase
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(LotteryDetailUiState())
    val uiState: StateFlow<LotteryDetailUiState> = mutableUiState.asStateFlow()

    fun launchGame(gameSlug: String) {
        // An unknown slug returns at once, without launching anything or changing the state.
        val game = gamblingRepository.getLotteryGames().find { it.key == gameSlug } ?: return
        val gameType = game.key.trimOrNull()?.let { GameType.findByKey(it) }
        // If the key is blank or matches no GameType, the id falls back to orDefault's value.
        val externalId = gameType?.id.orDefault()

        // Launch failures are swallowed by ignoreError, so the screen keeps whatever state it
        // already had.
        launchWithErrorCallback(onError = ::ignoreError) {
            val member: Member? = BelvavikApp.member
            val url =
                gamblingRepository.getLotteryLaunchUrl(externalId.toString(), member?.externalId.trimOrNull())
            url.collect { state ->
                    mutableUiState.update {
                        // Emissions without a launch URL leave the state untouched. Uri.encode
                        // escapes characters such as '?' and '&' in the launch URL so it fits as a
                        // single src value.
                        state.data?.gameLaunchUrl?.let { gameLaunchUrl ->
                            it.copy(
                                game = game,
                                gameUrl =
                                    WEBVIEW_URL.replace(
                                        oldValue = "{url}",
                                        newValue = Uri.encode(gameLaunchUrl)
                                    )
                            )
                        } ?: it
                    }
                }
        }
    }

    private fun ignoreError(throwable: Throwable) = Unit

    fun refreshBalance() {
        launchWithErrorCallback(onError = ::resetState) {
            // Null labels are filtered out so they never overwrite a shown balance, and
            // collectLatest applies each new label as it arrives.
            getUserBalanceUseCase.fetchBalanceLabel(Unit).filterNotNull().collectLatest { balance ->
                mutableUiState.update { it.copy(balance = balance) }
            }
        }
    }

    /**
     * Blanks only the balance label and keeps game and gameUrl intact.
     */
    private fun resetState(throwable: Throwable) {
        mutableUiState.update { it.copy(balance = "") }
    }

    companion object {
        // "{url}" is replaced with the encoded game launch URL
        private const val WEBVIEW_URL = "https://www.games-portal.example/sayisal-oyunlar-webview?src={url}"
    }
}
