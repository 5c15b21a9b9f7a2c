/*
 * Passes each state emitted by the submit flow, unchanged, into the view model's resultLiveData
 * for observers.
 */
package app.bankaccount

import app.network.DataState
import kotlinx.coroutines.flow.FlowCollector

class SubmitResultCollector(private val viewModel: BankAccountViewModel) :
    FlowCollector<DataState<Any>> {
    override suspend fun emit(value: DataState<Any>) = handleResult(value)

    private fun handleResult(value: DataState<Any>) {
        viewModel.resultLiveData.value = value
    }
}
