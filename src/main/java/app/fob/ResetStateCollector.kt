/*
 * On each map emission, records the map's value count as pickCount. It then refreshes the odds
 * title, reloads the fob runs and rebuilds the horse list.
 */
package app.fob

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ResetStateCollector(
    private val viewModel: FobBetViewModel,
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) = resetState(value)

    private suspend fun resetState(map: Map<*, *>) {
        viewModel.state.update { it.copy(pickCount = map.values.size) }
        viewModel.updateOddsTitle()
        viewModel.loadFobRuns()
        viewModel.buildHorseList()
    }
}
