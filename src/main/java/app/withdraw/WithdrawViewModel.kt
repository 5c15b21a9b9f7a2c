/*
 * Drives a withdrawal screen: each load or action method launches a coroutine in viewModelScope,
 * collects a repository Flow and pushes every emitted DataState into a private MutableLiveData
 * that a getter exposes read-only. Any thrown exception becomes an error state through
 * ErrorMapper. The withdraw amount and selected account id are mutable fields shared by withdraw,
 * updateWithdrawAmount and the account-selection methods, so those setters must run before
 * withdraw for its request to carry them. BalanceCache mirrors the balance, withdraw limit and
 * chosen account handed in from outside.
 */
package app.withdraw

import app.viewmodel.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import repository.FinanceRepository
import repository.UserRepository
import app.support2.PreferencesHelper
import app.util2.ErrorMapper
import app.util2.TextUtils2
import app.util2.orZero
import com.belvavik.android.data.dto.finance.BankAccountDto
import com.belvavik.android.data.dto.finance.WithdrawLimitDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.data.request.BankAccountRequest
import com.belvavik.android.data.request.WithdrawMoneyRequest
import kotlinx.coroutines.launch

class WithdrawViewModel(
    private val userRepository: UserRepository,
    private val financeRepository: FinanceRepository,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    /**
     * Written only by the setters and the account-selection methods; no repository result is
     * stored here.
     */
    private val dataCache: BalanceCache = BalanceCache()
    private val balanceResult = MutableLiveData<DataState<Any?>>()
    private val userResult = MutableLiveData<DataState<Any>>()
    private val bankAccountResult = MutableLiveData<DataState<Any?>>()
    private val withdrawResult = MutableLiveData<DataState<Any?>>()
    private val saveSuccessResult = MutableLiveData<Any?>()
    private val saveResult = MutableLiveData<String?>()
    private val withdrawRequestResult = MutableLiveData<DataState<Any?>>()
    private var withdrawAmount = 0.0f
    /**
     * Guards against launching a second withdraw while one is in flight. It is cleared by the
     * first collected state or by an exception.
     */
    private var withdrawPending = false
    private var bankAccounts: List<BankAccountDto>? = null
    private var selectedAccountId: Int? = null

    fun getBalanceResult(): LiveData<DataState<Any?>> = balanceResult

    fun getWithdrawRequestResult(): LiveData<DataState<Any?>> = withdrawRequestResult

    fun getUserResult(): LiveData<DataState<Any>> = userResult

    fun getDataCache(): BalanceCache = dataCache

    fun getBankAccountResult(): LiveData<DataState<Any?>> = bankAccountResult

    fun getWithdrawResult(): LiveData<DataState<Any?>> = withdrawResult

    fun loadBalance() {
        viewModelScope.launch {
            try {
                financeRepository.getBalance().collect { state -> balanceResult.value = state }
            } catch (e: Exception) {
                balanceResult.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    /**
     * userResult is filled from fetchBankAccounts, not from userRepository. Each state is cast
     * unchecked to fit the LiveData's non-null type parameter.
     */
    fun loadUser() {
        viewModelScope.launch {
            try {
                @Suppress("UNCHECKED_CAST")
                financeRepository.fetchBankAccounts().collect { state -> userResult.value = state as DataState<Any> }
            } catch (e: Exception) {
                userResult.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun loadBankAccount(accountId: Int?) {
        viewModelScope.launch {
            try {
                // A null accountId, as from setBankAccounts with a null or empty list, goes
                // through orZero before the request.
                financeRepository.getBankAccount(orZero(accountId)).collect { state ->
                    bankAccountResult.value = state
                }
            } catch (e: Exception) {
                bankAccountResult.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun withdraw() {
        // A call while a withdrawal is pending re-sets the flag and returns without sending
        // anything.
        if (withdrawPending) {
            withdrawPending = true
        } else {
            withdrawPending = true
            viewModelScope.launch {
                try {
                    val withdrawRequest = WithdrawMoneyRequest(
                        amount = getWithdrawAmount(),
                        accountId = selectedAccountId
                    )
                    // The flag clears on the first state collected, whatever its status, so
                    // withdraw can launch again once any state has arrived.
                    financeRepository.withdraw(withdrawRequest).collect { state ->
                        withdrawPending = false
                        withdrawResult.value = state
                    }
                } catch (e: Exception) {
                    withdrawResult.value = DataState.error(ErrorMapper.toServiceError(e))
                    withdrawPending = false
                }
            }
        }
    }

    /**
     * Stores the amount that withdraw later reads, then immediately asks for a withdraw request
     * with the current selection. Its result goes to withdrawRequestResult, not withdrawResult.
     */
    fun updateWithdrawAmount(amount: Float) {
        withdrawAmount = amount
        val request =
            WithdrawMoneyRequest(amount = withdrawAmount, accountId = selectedAccountId)
        viewModelScope.launch {
            try {
                financeRepository.createWithdrawRequest(request).collect { state ->
                    withdrawRequestResult.value = state
                }
            } catch (e: Exception) {
                withdrawRequestResult.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun saveBankAccount(iban: String, name: String, isDefault: Boolean) {
        // The IBAN passes through TextUtils2.addTrPrefix before it is sent.
        val request = BankAccountRequest(
            iban = TextUtils2.addTrPrefix(iban),
            name = name,
            isDefault = isDefault
        )
        viewModelScope.launch {
            try {
                financeRepository.addBankAccount(request).collect { state ->
                    if (state.status == DataState.Status.SUCCESS) {
                        saveSuccessResult.value = Any()
                    } else {
                        val t = state.error
                        saveResult.value = TextUtils2.orDefault(t?.message)
                    }
                }
            } catch (e: Exception) {
                saveResult.value = TextUtils2.orDefault(ErrorMapper.toServiceError(e).message)
            }
        }
    }

    fun getSaveResult(): LiveData<String?> = saveResult

    /**
     * setBalance and setWithdrawLimit only write through to dataCache and start no loading.
     */
    fun setBalance(balanceDto: BalanceDto?) {
        dataCache.setBalance(balanceDto)
    }

    fun getSaveSuccessResult(): LiveData<Any?> = saveSuccessResult

    fun getWithdrawAmount(): Float = withdrawAmount

    /**
     * The id is stored and loaded even when it is absent from bankAccounts. In that case find
     * yields null, and the cache receives a null account.
     */
    fun selectBankAccount(accountId: Int) {
        val accounts = bankAccounts
        val account = accounts?.find { it.id == accountId }
        selectedAccountId = accountId
        loadBankAccount(accountId)
        dataCache.setBankAccount(account)
    }

    fun getBankAccounts(): List<BankAccountDto>? = bankAccounts

    fun setBankAccounts(accounts: List<BankAccountDto>?) {
        bankAccounts = accounts
        // Prefer the account marked as default, otherwise fall back to the first one
        val defaultAccount = accounts?.find { it.isDefault == true }
        val firstAccount = accounts?.firstOrNull()
        val selected = defaultAccount ?: firstAccount
        selectedAccountId = selected?.id
        loadBankAccount(selected?.id)
        dataCache.setBankAccount(selected)
    }

    fun setWithdrawLimit(withdrawLimitDto: WithdrawLimitDto?) {
        dataCache.setWithdrawLimit(withdrawLimitDto)
    }
}
