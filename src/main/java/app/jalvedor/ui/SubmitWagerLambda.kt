/*
 * Sends the view model's lastWagerReservedRequestData to reserveWager and returns the first
 * emitted state, so that request data must be set before invoking.
 */
package app.jalvedor.ui

import app.network.DataState
import kotlinx.coroutines.flow.first

internal class SubmitWagerLambda(
    private val viewModel: FobBetViewModel
) {
    suspend operator fun invoke(): DataState<*> {
        return viewModel.fobRepository.reserveWager(viewModel.lastWagerReservedRequestData).first()
    }
}
