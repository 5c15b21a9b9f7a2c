/*
 * Submits the last reserved wager count times in sequence and reports progress and outcome through
 * the screen type in UI state. Each round shows a loading state, awaits the submission, refreshes
 * the balance, then records a success or error result. The success and failure tallies live on the
 * view model and are not reset here, so they carry over from earlier runs.
 */
package app.jalvedor.ui

import app.fob.model.FobUiState
import app.fob.model.ResultType
import app.network.DataState.Status
import com.belvavik.android.BelvavikApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal class PlaceWagerLambda(
    private val count: Int,
    private val viewModel: FobBetViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repeat(count) { index ->
            viewModel.uiState.update { it.copy(screenType = if (count == 1) FobUiState.Loading else FobUiState.LoadingWithMultiple(index + 1, count)) }
            val result = scope.async { SubmitWagerLambda(viewModel).invoke() }.await()
            // The balance is refreshed after every submission, whatever its status.
            scope.async { RefreshBalanceLambda(viewModel).invoke() }.await()
            when (result.status) {
                Status.SUCCESS -> {
                    // For example, after round 3 with two successes the result shows 2 successes
                    // and 1 error.
                    viewModel.successCount = viewModel.successCount + 1
                    // The counts shown are the running successes and the failures among the submissions so far.
                    viewModel.uiState.update { it.copy(screenType = FobUiState.ReservedResult(
                        resultType = ResultType.SUCCESS,
                        successCount = viewModel.successCount,
                        errorCount = index + 1 - viewModel.successCount,
                    )) }
                }
                // An error does not end the loop; later rounds still submit and may replace this
                // result.
                Status.ERROR -> {
                    val currentState = viewModel.uiState.value
                    // Failures come from valueCouponCount rather than count: 5 coupons with 2
                    // successes gives 3, counting every remaining coupon as failed.
                    viewModel.failedCount = currentState.valueCouponCount - viewModel.successCount
                    if (listOf("belvavik.tjk.019", "belvavik.900001").contains(result.error?.code)) {
                        BelvavikApp.logout()
                    }
                    // This code clears the member's reserved agreement flag, which stays unchanged
                    // for every other code.
                    if (result.error?.code == "belvavik.error.900024") {
                        BelvavikApp.member?.reservedAgreement = false
                    }
                    // Only this code maps to insufficient balance; every other code is a generic
                    // error.
                    val resultType = if (result.error?.code == "belvavik.1100013") {
                        ResultType.INSUFFICIENT_BALANCE
                    } else {
                        ResultType.ERROR
                    }

                    // The message falls back from the error's message to the state's message to a
                    // fixed text.
                    viewModel.uiState.update { it.copy(
                        screenType = FobUiState.ReservedResult(
                            resultType = resultType,
                            successCount = viewModel.successCount,
                            errorCount = viewModel.failedCount,
                            emptyMessage = result.error?.message
                                ?: result.message
                                ?: "At yarışı biletiniz oynanırken bir sorun oluştu.\n\nLütfen tekrar deneyiniz.",
                        )
                    ) }
                }
                else -> Unit
            }
        }
    }
}
