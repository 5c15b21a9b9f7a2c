/*
 * Turns each race-list emission into UI rows and picks which race to load. A null or empty list
 * only triggers onEmpty. Otherwise the races are stored on the view model and mapped to rows with
 * a display date and a super-odd flag. The rows are written to state, and then loadRace runs for
 * either the kept selection or the first row.
 */
package app.fob

import app.fob2.SuperOddRaceUiModel
import app.network.DataState
import app.util2.ListExtensions.firstOrNull
import app.util2.formatTimestamp
import app.util2.isToday
import app.util2.isTomorrow
import app.util2.isTrue
import app.util2.orDefault
import app.util2.orEmpty
import app.util2.orZero
import com.belvavik.android.data.dto.tjk.RaceByIdFobDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RaceListCollector(
    private val scope: CoroutineScope,
    private val viewModel: FobBetViewModel,
    private val onEmpty: () -> Unit,
) : FlowCollector<DataState<List<RaceByIdFobDto>?>> {
    override suspend fun emit(value: DataState<List<RaceByIdFobDto>?>) =
        collectRaces(value)

    private fun collectRaces(result: DataState<List<RaceByIdFobDto>?>) {
        // An empty list is treated like null, so both cases reach onEmpty.
        val races = result.data?.takeIf { it.isNotEmpty() }

        if (races == null) {
            onEmpty()
            return
        }

        viewModel.horses = races

        val superOdds = viewModel.horses.map { race ->
            val runs = race.runs
            val openRun = runs?.find { it.isRaceOpen.isTrue() }
            // The time comes from the first open run, else from the first run, else it is empty.
            val time = openRun?.time ?: runs?.firstOrNull()?.time.orEmpty()
            val displayDate = when {
                race.date.isToday() -> time
                race.date.isTomorrow() -> "Yar\u0131n - $time"
                else -> race.date.orDefault().formatTimestamp("dd/MM/yy")
            }

            SuperOddRaceUiModel(
                id = race.id.orZero(),
                name = race.hippodrome?.city.orEmpty(),
                dateTime = displayDate,
                hasSuperOdd = viewModel.fobRepository.superOdds().any { it.raceId == race.id }
            )
        }

        viewModel.state.update { it.copy(raceList = superOdds) }

        // Fall back to the first race when the selected one is not in the list
        val isFirst = viewModel.horses.all { it.id != viewModel.state.value.selectedRaceId }
        // There is one row per race and the list is non-empty here, so first() cannot throw.
        // clearList is true only when falling back to the first row.
        viewModel.loadRace(
            hippodromeId = if (isFirst) superOdds.first().id else viewModel.state.value.selectedRaceId,
            clearList = isFirst
        )
    }
}
