/*
 * Callable wrapper that saves the given races through the view model's fob repository.
 */
package app.fob

import com.belvavik.android.data.dto.tjk.RaceByIdFobDto

internal class SaveRacesCoroutine(
    private val viewModel: FobBetViewModel,
    private val races: List<RaceByIdFobDto>,
) {
    suspend operator fun invoke() {
        viewModel.fobRepository.saveRaces(races)
    }
}
