/*
 * Renders the betting body by handing the held UI state, coroutine scope and caller padding to
 * DraveLixContent, and by turning each of its callbacks into a view-model call or a jalvedor flag
 * change. Race and pick-six selection call markNeedsReload before selectRace or loadAgfData, while
 * run-number selection goes straight to loadAgfForRace.
 */
package dravelix

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.agf.DraveLixUiState
import kotlinx.coroutines.CoroutineScope

/**
 * Wires the betting body's UI callbacks to the view model and the jalvedor flag.
 */
internal class BettingBodyContent(
    private val uiState: DraveLixUiState,
    private val scope: CoroutineScope,
    private val viewModel: AgfViewModel,
    private val jalvedor: MutableState<Boolean>
) {
    @Composable
    fun ScreenContent(
        paddingValues: PaddingValues
    ) {
        // The run-info callback only passes true to setJalvedorVisible; nothing here sets the flag
        // back to false.
        DraveLixContent(
            modifier = Modifier.padding(
                paddingValues
            ),
            uiState = uiState,
            coroutineScope = scope,
            setRunInfoState = { setJalvedorVisible(jalvedor = jalvedor, visible = true) },
            onSelectRace = { index ->
                viewModel.markNeedsReload()
                viewModel.selectRace(index)
            },
            onSelectPickSix = {
                viewModel.markNeedsReload()
                viewModel.loadAgfData(it)
            },
            onSelectRunNo = { venue, raceId ->
                viewModel.loadAgfForRace(venue, raceId)
            },
            onSelectHorse = { viewModel.toggleHorseSelection(it) },
            onAllSelected = viewModel::toggleAllHorseSelection
        )
    }
}
