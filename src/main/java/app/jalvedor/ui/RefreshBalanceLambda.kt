package app.jalvedor.ui

internal class RefreshBalanceLambda(
    private val viewModel: FobBetViewModel
) {
    suspend operator fun invoke() {
        // Despite the class name, this calls submitWager on the view model.
        viewModel.submitWager()
    }
}
