/*
 * Draws the top bar from the member name and balance. Back clicks go to onClick, standard-game
 * clicks go to callback, and tutorial clicks write a preference into the shared state.
 */
package app.fob

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.fob2.FobUiState
import app.fob2.PreferenceType
import fob.component.FobTopBar

/**
 * Holds only display data and callbacks; the tutorial flag is written into jalvedorState, which the
 * caller owns.
 */
class FobPanel(
    private val state: FobUiState,
    private val onClick: () -> Unit,
    private val callback: () -> Unit,
    private val jalvedorState: MutableState<PreferenceType?>
) {
    @Composable
    fun content() {
        FobTopBar(
            userName = state.memberName,
            userBalance = state.balance,
            onBackClick = onClick,
            onTutorialClick = { showFobTutorial(jalvedorState) },
            goToStandartGameType = { callback() }
        )
    }

    /**
     * Always passes SHOW_FOB_TUTORIAL, so repeated tutorial clicks each pass the same value.
     */
    private fun showFobTutorial(state: MutableState<PreferenceType?>) {
        setTutorialType(state, PreferenceType.SHOW_FOB_TUTORIAL)
    }
}
