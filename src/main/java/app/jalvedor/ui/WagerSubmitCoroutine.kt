package app.jalvedor.ui

import kotlinx.coroutines.flow.first

/** Coroutine for the FOB wager submit flow: posts the last wager request and returns the flow's result. */
private suspend fun wagerSubmitCoroutine(vm: FobBetViewModel) =
    vm.fobRepository.postWager(vm.lastWagerRequestData).first()
