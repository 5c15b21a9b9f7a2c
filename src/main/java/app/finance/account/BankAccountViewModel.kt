package app.finance.account

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.FormViewModel
import app.network.DataState
import app.support2.PreferencesHelper
import app.util2.ErrorMapper
import app.util2.TextUtils2
import listeners.ClickListener
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.dto.finance.BankAccountDto
import com.belvavik.android.data.request.BankAccountRequest
import app.di.Id
import kotlinx.coroutines.launch
import adapter.ImageSource
import repository.FinanceRepository

/**
 * Exposes bank-account lists, single-account details, save results and a picked value as LiveData,
 * and feeds the list into a lazily created adapter whose row clicks come back through
 * itemListener.
 */
class BankAccountViewModel(
    private val financeRepository: FinanceRepository,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    val accountsState = MutableLiveData<DataState<List<BankAccountDto>>>()
    val saveState = MutableLiveData<DataState<BankAccountDto>>()
    val selectionState = MutableLiveData<Int>()
    val detailState = MutableLiveData<DataState<BankAccountDto>>()

    /**
     * Source for refreshAdapter and for mapping a clicked row position to an account id; while it
     * is null, rows are not refilled and saves are skipped.
     */
    var bankAccounts: List<BankAccountDto>? = null
    private var adapterInstance: ImageSource? = null
    /**
     * Dispatches on the clicked view's id and treats obj as the row's FormViewModel; edit and
     * cancel only toggle that row's editing flag.
     */
    private val itemListener = object : ClickListener {
        override fun onClick(v: View, obj: Any, position: Int) {
            when (v.id) {
                Id.edit -> (obj as FormViewModel).setEditing(true)
                Id.select -> selectionState.setValue((obj as FormViewModel).selectedValue())
                Id.cancel -> (obj as FormViewModel).setEditing(false)
                Id.save -> {
                    val model = obj as FormViewModel
                    // The id comes from bankAccounts at the clicked position, so row order must
                    // match that list; with bankAccounts null the id is null and saveAccount sends
                    // nothing.
                    val id = bankAccounts?.get(position)?.id
                    saveAccount(id, model.name(), model.number(), model.isDefault())
                }
            }
        }
    }

    /**
     * Creates the adapter on the first call and reuses it afterwards, refilling its rows from
     * bankAccounts on every call.
     */
    fun getAdapter(): ImageSource? {
        var adapter = adapterInstance
        if (adapter == null) {
            adapter = ImageSource(itemListener)
            adapterInstance = adapter
        }
        refreshAdapter()
        return adapter
    }

    fun loadAccounts() {
        viewModelScope.launch {
            try {
                financeRepository.fetchBankAccounts()
                    .collect { accountsState.setValue(it) }
            } catch (e: Exception) {
                accountsState.setValue(DataState.error(ErrorMapper.toServiceError(e)))
            }
        }
    }

    fun refreshAdapter() {
        val accounts = bankAccounts ?: return
        val adapter = adapterInstance ?: return
        // Clearing first keeps rows from piling up when the adapter is refreshed more than once.
        adapter.clear()
        adapter.setItems(toAdapterItems(accounts))
    }

    private fun toAdapterItems(accounts: List<BankAccountDto>): ArrayList<FormViewModel> {
        val items = ArrayList<FormViewModel>()
        for (account in accounts) {
            items.add(FormViewModel(account))
        }
        return items
    }

    fun loadAccount(id: Int?) {
        // A null id makes this call do nothing, leaving detailState unchanged.
        if (id == null) return
        viewModelScope.launch {
            try {
                financeRepository.fetchBankAccount(id)
                    .collect { detailState.setValue(it) }
            } catch (e: Exception) {
                detailState.setValue(DataState.error(ErrorMapper.toServiceError(e)))
            }
        }
    }

    private fun saveAccount(id: Int?, name: String?, number: String?, isDefault: Boolean?) {
        val request = BankAccountRequest(
            if (number != null) TextUtils2.addTrPrefix(number) else null,
            name,
            isDefault
        )
        if (id == null) return
        viewModelScope.launch {
            try {
                financeRepository.saveBankAccount(id, request)
                    .collect { saveState.setValue(it) }
            } catch (e: Exception) {
                saveState.setValue(DataState.error(ErrorMapper.toServiceError(e)))
            }
        }
    }
}
