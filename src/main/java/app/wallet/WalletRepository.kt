/*
 * Implements FinanceRepository by forwarding each call to WalletService and turning the service
 * result into a flow of DataState through toResultFlow. Most calls read BelvavikApp.headers() at
 * call time and pass them as the first argument, so the repository keeps no header state. A second
 * group of overrides reuses the first, either by calling a service method or another override of
 * this class, and retypes the flow with an unchecked cast.
 */
package app.wallet

import app.network.DataState
import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.finance.BankAccountDto
import com.belvavik.android.data.dto.finance.TransactionDto
import com.belvavik.android.data.request.BankAccountRequest
import com.belvavik.android.data.request.BelvavikCardRequest
import com.belvavik.android.data.request.WithdrawMoneyRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import repository.FinanceRepository

/**
 * Holds no state besides the injected service, so this class itself puts no order on its calls.
 */
class WalletRepository(private val service: WalletService) : FinanceRepository {
    /**
     * This is the one call sent without BelvavikApp.headers(); every other call fetches headers
     * fresh per request.
     */
    override suspend fun getAccountInfo() = service.getAccountInfo().toResultFlow()
    /**
     * page is passed through unchanged; no range is checked here.
     */
    override suspend fun getHistory(page: Int) = service.getHistory(BelvavikApp.headers(), page).toResultFlow()
    /**
     * Shares its request type with submitWithdrawal but goes to a different service method;
     * withdraw and createWithdrawRequest below reuse these two in that order.
     */
    override suspend fun withdrawMoney(request: WithdrawMoneyRequest) =
        service.withdrawMoney(BelvavikApp.headers(), request).toResultFlow()

    override suspend fun getPaymentMethods() = service.getPaymentMethods(BelvavikApp.headers()).toResultFlow()
    override suspend fun getGamesInRange(start: Long, end: Long) =
        service.getGamesInRange(BelvavikApp.headers(), start, end).toResultFlow()

    override suspend fun addBankAccount(request: BankAccountRequest) =
        service.addBankAccount(BelvavikApp.headers(), request).toResultFlow()

    /**
     * The service takes the request before the id, the reverse of this method's parameters, so
     * keep that order when either signature changes.
     */
    override suspend fun updateBankAccount(id: Int, request: BankAccountRequest) =
        service.updateBankAccount(BelvavikApp.headers(), request, id).toResultFlow()

    override suspend fun submitWithdrawal(request: WithdrawMoneyRequest) =
        service.submitWithdrawal(BelvavikApp.headers(), request).toResultFlow()

    override suspend fun getTicketsPage(page: Int) = service.getTicketsPage(BelvavikApp.headers(), page).toResultFlow()

    override suspend fun linkBelvavikCard(request: BelvavikCardRequest) =
        service.linkBelvavikCard(BelvavikApp.headers(), request).toResultFlow()

    // The calls below carry the names the screens use; those that keep results as
    // DataState<Any>/DataState<Any?> get the same flow under that type.
    @Suppress("UNCHECKED_CAST")
    override suspend fun getBalance() =
        service.getBalance(BelvavikApp.headers()).toResultFlow() as Flow<DataState<Any?>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getBankAccount(id: Int) =
        service.getWithdrawLimit(BelvavikApp.headers(), id).toResultFlow() as Flow<DataState<Any?>>

    /**
     * Calls the override above rather than the service, so a change to withdrawMoney changes this
     * result too. The cast changes only the static type: generic arguments are erased at runtime,
     * and a mismatch would show up only when a collector reads a value.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun withdraw(request: WithdrawMoneyRequest) = withdrawMoney(request) as Flow<DataState<Any?>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun createWithdrawRequest(request: WithdrawMoneyRequest) =
        submitWithdrawal(request) as Flow<DataState<Any?>>

    /**
     * Unlike its neighbours, this one is cast to the non-null DataState<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun submitBankAccount(request: BankAccountRequest) = addBankAccount(request) as Flow<DataState<Any>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchBankAccounts() =
        service.getBankAccounts(BelvavikApp.headers()).toResultFlow() as Flow<DataState<List<BankAccountDto>>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchBankAccount(id: Int) =
        service.deleteBankAccount(BelvavikApp.headers(), id).toResultFlow() as Flow<DataState<BankAccountDto>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun saveBankAccount(id: Int, request: BankAccountRequest) =
        updateBankAccount(id, request) as Flow<DataState<BankAccountDto>>

    /**
     * This override is not suspend, so the suspend call to getGamesInRange is placed inside a flow
     * builder. The call, and the header read, happen only when the flow is collected, and again on
     * each new collection.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTransactions(startDate: Long, endDate: Long) =
        flow { emitAll(getGamesInRange(startDate, endDate)) } as Flow<DataState<List<TransactionDto>>>

    /**
     * Returns the linkBelvavikCard flow as it is, with no cast, so its type follows that override.
     */
    override suspend fun requestBelvavikCard(request: BelvavikCardRequest) = linkBelvavikCard(request)
}
