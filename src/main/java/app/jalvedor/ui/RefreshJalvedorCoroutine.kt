/*
 * Refresh step that only calls submitWager on the given view model.
 */
package app.jalvedor.ui

private suspend fun refreshJalvedorCoroutine(vm: FobBetViewModel) {
    vm.submitWager()
}
