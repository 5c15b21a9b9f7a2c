/*
 * Collects FinanceRepository's account-info flow. On each success, it rebuilds the image source
 * with one BankChannelItem per bank before publishing the state. Every emitted state, not only a
 * success, reaches the banks LiveData.
 */
package deposit

import adapter.ImageSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.BankChannelItem
import app.network.DataState
import app.util2.ErrorMapper
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.dto.finance.BankDto
import kotlinx.coroutines.launch
import repository.FinanceRepository

/**
 * The deposit screen (DepositActivity): the banks money can be sent from, one row a bank with the
 * channels it offers (mobile, phone, internet, ATM with or without card), in the list the screen's
 * binding reads through getImageSource.
 */
class DepositViewModel(private val financeRepository: FinanceRepository) : BaseViewModel() {

    /**
     * One instance serves for the model's lifetime, so the binding that got it through
     * getImageSource sees each refill.
     */
    private val imageSource = ImageSource(null)
    private val banks = MutableLiveData<DataState<List<BankDto>?>>()

    fun getImageSource(): ImageSource = imageSource

    fun getBanks(): LiveData<DataState<List<BankDto>?>> = banks

    fun loadBanks() {
        viewModelScope.launch {
            try {
                financeRepository.getAccountInfo().collect { state ->
                    if (state.status == DataState.Status.SUCCESS) {
                        // Clearing before setItems makes each success start from no rows; a null
                        // bank list maps to no rows at all.
                        imageSource.clear()
                        imageSource.setItems(state.data.orEmpty().map { BankChannelItem(it.bankProperties) })
                    }
                    banks.value = state
                }
            } catch (e: Exception) {
                // A failure of the flow or of its collection becomes one error state. Collection
                // does not restart, so a retry needs another loadBanks call.
                banks.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }
}
