/*
 * Takes only the first emission of the runs flow and passes its data, or an empty list, to the fob
 * repository.
 */
package app.fob

import kotlinx.coroutines.flow.first

internal class LoadRacesCoroutine(
    private val viewModel: FobBetViewModel,
) {
    suspend operator fun invoke() {
        viewModel.tjkRepository
            .getRuns()
            .first()
            .data.orEmpty()
            .also { viewModel.fobRepository.setRaces(it) }
    }
}
