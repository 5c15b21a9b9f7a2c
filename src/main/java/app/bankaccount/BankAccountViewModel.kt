/*
 * Builds a bank-account request from the entered IBAN, name and default flag, then submits it in
 * viewModelScope. Every state the repository flow emits reaches resultLiveData through
 * SubmitResultCollector.
 */
package app.bankaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import repository.FinanceRepository
import app.network.DataState
import app.util2.ErrorMapper
import app.util2.TextUtils2
import com.belvavik.android.data.request.BankAccountRequest
import kotlinx.coroutines.launch

class BankAccountViewModel(
    private val financeRepository: FinanceRepository,
) : BaseViewModel() {

    val formState = BankAccountFormState()
    val resultLiveData = MutableLiveData<DataState<Any>>()

    fun submitBankAccount(iban: String, name: String, isDefault: Boolean) {
        val request = BankAccountRequest(
            TextUtils2.addTrPrefix(iban),
            name,
            isDefault
        )
        viewModelScope.launch {
            try {
                // An exception thrown while starting or collecting the flow skips the collector.
                // It lands in the catch below, which maps it to a service error state.
                financeRepository.submitBankAccount(request).collect(SubmitResultCollector(this@BankAccountViewModel))
            } catch (exception: Exception) {
                resultLiveData.value = DataState.error(ErrorMapper.toServiceError(exception))
            }
        }
    }
}
