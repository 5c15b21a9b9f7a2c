package app.wallet

import app.finance.FinanceRepository
import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.BankAccountRequest
import com.belvavik.android.data.request.BelvavikCardRequest
import com.belvavik.android.data.request.WithdrawMoneyRequest

/**
 * Each call wraps one WalletService request in toResultFlow, so callers of FinanceRepository get
 * the same flow shape for every endpoint.
 */
class WalletRepository(private val service: WalletService) : FinanceRepository {
    /**
     * This is the one call sent without BelvavikApp.headers(); every other call fetches headers
     * fresh per request.
     */
    override suspend fun getAccountInfo() = service.getAccountInfo().toResultFlow()
    /**
     * Page numbering is passed through unchanged.
     */
    override suspend fun getHistory(page: Int) = service.getHistory(BelvavikApp.headers(), page).toResultFlow()
    override suspend fun withdrawMoney(request: WithdrawMoneyRequest) =
        service.withdrawMoney(BelvavikApp.headers(), request).toResultFlow()

    override suspend fun getPaymentMethods() = service.getPaymentMethods(BelvavikApp.headers()).toResultFlow()
    override suspend fun getGamesInRange(start: Long, end: Long) =
        service.getGamesInRange(BelvavikApp.headers(), start, end).toResultFlow()

    override suspend fun addBankAccount(request: BankAccountRequest) =
        service.addBankAccount(BelvavikApp.headers(), request).toResultFlow()

    /**
     * The service takes the request body before the id, the reverse of this method's parameters,
     * so keep the order when editing.
     */
    override suspend fun updateBankAccount(id: Int, request: BankAccountRequest) =
        service.updateBankAccount(BelvavikApp.headers(), request, id).toResultFlow()

    override suspend fun submitWithdrawal(request: WithdrawMoneyRequest) =
        service.submitWithdrawal(BelvavikApp.headers(), request).toResultFlow()

    override suspend fun getTicketsPage(page: Int) = service.getTicketsPage(BelvavikApp.headers(), page).toResultFlow()

    override suspend fun linkBelvavikCard(request: BelvavikCardRequest) =
        service.linkBelvavikCard(BelvavikApp.headers(), request).toResultFlow()
}
