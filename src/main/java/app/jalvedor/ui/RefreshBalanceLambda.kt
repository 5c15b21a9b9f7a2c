/*
 * Delegates to the view model's fetchBalance so a balance refresh can be awaited as a step.
 */
package app.jalvedor.ui

internal class RefreshBalanceLambda(
    private val viewModel: FobBetViewModel
) {
    suspend operator fun invoke() {
        viewModel.fetchBalance()
    }
}
