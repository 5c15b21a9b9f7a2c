package dravelix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.agf.DraveLixUiState
import app.ui.jalvedor.JalvedorBox

/**
 * Renders the jalvedor bar for the selected race, coloured from the shared colour state.
 */
internal class RaceListContent(
    private val uiState: DraveLixUiState,
    private val jalvedor: MutableState<Color>,
    private val viewModel: AgfViewModel,
    private val onSubmit: () -> Unit,
) {
    @Composable
    fun content(){
        // When the race is not open, nothing is drawn, jalvedor included.
        if (uiState.isOpenRace){
            val jalvedorInfo = uiState.jalvedor
            Box(
                modifier = Modifier
                    .background(getBackgroundColor(jalvedor = jalvedor))
                    .navigationBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                // The box and jalvedorBox get the same colour, so they always match;
                // isSelected is fixed to false here.
                JalvedorBox(
                    color = getBackgroundColor(jalvedor = jalvedor),
                    title = jalvedorInfo.totalAmountWithFormated,
                    isSelected = false,
                    selectedIndex = uiState.selectedRunTabIndex,
                    horseNumbers = jalvedorInfo.selectedHorseInRuns,
                    onSelectIndex = { viewModel.selectRaceByIndex(it) },
                    onJalvedorClick = onSubmit
                )
            }
        }
    }
}
