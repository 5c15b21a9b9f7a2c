/*
 * All screen state sits in one TvUiState flow, and every action copies it with update, changing
 * only its own fields. The stream choice and its URL are set together. The balance arrives as
 * loadBalance collects the repository flow. Player commands are kept only as the last one sent.
 */
package app.tv2

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.support2.AppConfig
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.normalizeUrl
import app.viewmodel.BaseViewModel
import betting.StreamType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * The live TV screen (TvActivity): which stream plays (its URL from the config), full screen,
 * the commands sent to the player, and the member's balance in the top bar.
 */
class TvViewModel(
    private val userRepository: UserRepository,
    private val preferencesHelper: PreferencesHelper,
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(TvUiState())
    /**
     * The same flow, exposed read-only.
     */
    val uiState: StateFlow<TvUiState> get() = mutableUiState

    fun selectStream(streamType: StreamType) {
        // Type and URL change in one update, so observers never see one without the other.
        mutableUiState.update { it.copy(selectedStreamType = streamType, selectedStreamUrl = streamUrl(streamType)) }
    }

    fun toggleFullScreen() {
        mutableUiState.update { it.copy(isFullScreen = !it.isFullScreen) }
    }

    /** Where the player sits in the window, the source of the picture-in-picture animation. */
    fun setFrameRect(rect: Rect) {
        mutableUiState.update { it.copy(tvFrameRect = rect) }
    }

    fun sendController(controller: TvController) {
        // A StateFlow drops a value equal to its current one, so sending the same command twice in
        // a row emits only once.
        mutableUiState.update { it.copy(lastTvController = controller) }
    }

    fun loadBalance() {
        viewModelScope.launch(ErrorHandlers.dispatcher()) {
            userRepository.getBalance().collect { state ->
                if (state.error?.code == "belvavik.900001") {
                    onSessionExpired()
                } else if (state.status == DataState.Status.SUCCESS && state.data != null) {
                    val balance = maskBalance(preferencesHelper, state.data!!)
                    mutableUiState.update { it.copy(balance = balance) }
                }
            }
        }
    }

    /**
     * The when is exhaustive, so a new StreamType needs a branch here before the code compiles.
     */
    private fun streamUrl(streamType: StreamType): String = when (streamType) {
        StreamType.TJK -> AppConfig.tv.tjkTv
        StreamType.FOREIGN_TJK -> AppConfig.tv.tjkTvForeign
        StreamType.TAY -> AppConfig.tv.tayTv
    }.normalizeUrl()
}
