/*
 * Reload step that calls submitWager on the view model and nothing else.
 */
package app.jalvedor.ui

private suspend fun reloadJalvedorCoroutine(vm: FobBetViewModel) {
    vm.submitWager()
}
