/*
 * Callable wrapper that forwards the race index to the fob repository's selectRace.
 */
package app.fob

internal class SelectRaceCoroutine(
    private val viewModel: FobBetViewModel,
    private val index: Int,
) {
    suspend operator fun invoke() {
        viewModel.fobRepository.selectRace(index)
    }
}
