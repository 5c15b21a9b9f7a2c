/*
 * Fetches odds for the agreement version currently held in UI state and returns only the flow's
 * first emission.
 */
package app.jalvedor.ui

import kotlinx.coroutines.flow.first

internal class FetchOddsLambda(
    private val viewModel: FobBetViewModel
) {
    suspend operator fun invoke(): Any? {
        return viewModel.fobRepository.fetchOdds(viewModel.uiState.value.reservedAgreementVersion).first()
    }
}
