package app.fob

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.fob2.FobUiState
import app.support2.AppConfig
import fob.component.FobJalvedor

class FobMessageItem(
    private val state: FobUiState,
    private val jalvedorState: MutableState<Color>,
    private val onClick: () -> Unit
) {
    @Composable
    fun content() {
        // With no run numbers the jalvedor is not drawn at all, not even its background box.
        if (state.runNumberList.isEmpty()) return

        // The same wallet colour feeds both the background and the jalvedor balance, so they always
        // match.
        Box(
            modifier = Modifier.background(
                    getWalletState(jalvedorState)
                ).navigationBarsPadding()
        ) {
            FobJalvedor(
                totalOdd = state.totalOddText,
                amount = state.pickCount,
                color = getWalletState(jalvedorState),
                isActive = state.isRunFobOpen,
                label = if (state.isForeignRace) {
                    AppConfig.fob.fobForeignMessage
                } else
                    AppConfig.fob.fobLocalMessage,
                onJalvedorClick = {
                    if (state.pickCount > 0) {
                        onClick()
                    }
                }
            )
        }
    }
}
