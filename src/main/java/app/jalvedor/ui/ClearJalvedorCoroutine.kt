package app.jalvedor.ui

/**
 * Coroutine body for the clear-jalvedor flow: replaces the horse list with an
 * empty one.
 */
private suspend fun clearJalvedorCoroutine(vm: FobBetViewModel) {
    // Passing an empty list removes every horse from the jalvedor.
    val repository = vm.fobRepository
    repository.replaceHorses(emptyList())
}
