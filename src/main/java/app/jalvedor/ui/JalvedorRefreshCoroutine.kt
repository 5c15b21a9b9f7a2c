package app.jalvedor.ui

/**
 * Coroutine body for the jalvedor refresh; it resubmits the last wager.
 */
private suspend fun jalvedorRefreshCoroutine(vm: FobBetViewModel) {
    vm.submitWager()
}
