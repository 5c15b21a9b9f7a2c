/*
 * Exposes the repository's wager clearing as one awaitable suspend step.
 */
package app.jalvedor.ui

internal class ClearWagerLambda(
    private val viewModel: FobBetViewModel
) {
    suspend operator fun invoke() {
        viewModel.fobRepository.clearWager()
    }
}
