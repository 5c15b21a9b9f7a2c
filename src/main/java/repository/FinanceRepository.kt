/*
 * Declares the money calls as Flows of DataState: a result arrives as emissions to collect, not as
 * a return value, and only getTransactions can be called outside a coroutine. Nullability differs
 * by caller. The List<...>? and Dto? results let a success carry no body, while fetchBankAccounts,
 * fetchBankAccount, saveBankAccount and getTransactions promise a non-null value.
 */
package repository

import app.network.DataState
import com.belvavik.android.data.dto.coupons.LotteryCouponListDto
import com.belvavik.android.data.dto.finance.BankAccountDto
import com.belvavik.android.data.dto.finance.BankChannelDto
import com.belvavik.android.data.dto.finance.BankDto
import com.belvavik.android.data.dto.finance.BelvavikCardDto
import com.belvavik.android.data.dto.finance.TransactionDto
import com.belvavik.android.data.request.BankAccountRequest
import com.belvavik.android.data.request.BelvavikCardRequest
import com.belvavik.android.data.request.WithdrawMoneyRequest
import kotlinx.coroutines.flow.Flow

/**
 * The member's money: balance, bank accounts, withdrawals, transactions, lottery tickets and the
 * Belvavik card (WalletRepository over WalletService). The screens that keep results as
 * DataState<Any>/DataState<Any?> get those types. getTransactions is a plain function: its screen
 * builds the flow outside a coroutine.
 */
interface FinanceRepository {
    suspend fun getAccountInfo(): Flow<DataState<List<BankDto>?>>

    /**
     * The Int page picks one page of transactions, while getGamesInRange and getTransactions pick
     * by a pair of Long bounds.
     */
    suspend fun getHistory(page: Int): Flow<DataState<List<TransactionDto>?>>

    suspend fun withdrawMoney(request: WithdrawMoneyRequest): Flow<DataState<List<String>?>>

    suspend fun getPaymentMethods(): Flow<DataState<List<BankChannelDto>?>>

    /**
     * Takes the same pair of Long bounds as getTransactions, but its list may be null, and it must
     * be called from a coroutine.
     */
    suspend fun getGamesInRange(start: Long, end: Long): Flow<DataState<List<TransactionDto>?>>

    suspend fun addBankAccount(request: BankAccountRequest): Flow<DataState<BankAccountDto?>>

    /**
     * Takes the same BankAccountRequest as addBankAccount, plus the Int id that saveBankAccount
     * also takes.
     */
    suspend fun updateBankAccount(id: Int, request: BankAccountRequest): Flow<DataState<BankAccountDto?>>

    suspend fun submitWithdrawal(request: WithdrawMoneyRequest): Flow<DataState<List<String>?>>

    /**
     * Paged like getHistory, but the page comes back as one LotteryCouponListDto rather than a
     * list.
     */
    suspend fun getTicketsPage(page: Int): Flow<DataState<LotteryCouponListDto?>>

    suspend fun linkBelvavikCard(request: BelvavikCardRequest): Flow<DataState<BelvavikCardDto?>>

    /**
     * The body is typed Any?, so a caller must cast it before reading any field.
     */
    suspend fun getBalance(): Flow<DataState<Any?>>

    suspend fun getBankAccount(id: Int): Flow<DataState<Any?>>

    suspend fun withdraw(request: WithdrawMoneyRequest): Flow<DataState<Any?>>

    suspend fun createWithdrawRequest(request: WithdrawMoneyRequest): Flow<DataState<Any?>>

    suspend fun submitBankAccount(request: BankAccountRequest): Flow<DataState<Any>>

    /**
     * Unlike getAccountInfo, whose list of BankDto may be null, this promises a non-null list of
     * BankAccountDto on success.
     */
    suspend fun fetchBankAccounts(): Flow<DataState<List<BankAccountDto>>>

    suspend fun fetchBankAccount(id: Int): Flow<DataState<BankAccountDto>>

    suspend fun saveBankAccount(id: Int, request: BankAccountRequest): Flow<DataState<BankAccountDto>>

    fun getTransactions(startDate: Long, endDate: Long): Flow<DataState<List<TransactionDto>>>

    suspend fun requestBelvavikCard(request: BelvavikCardRequest): Flow<DataState<BelvavikCardDto?>>
}
