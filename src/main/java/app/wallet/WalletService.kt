/*
 * Retrofit declaration of the wallet calls: each suspend method maps to one mobile finance
 * endpoint and returns the raw Retrofit Response around the WrapResponse envelope. Callers
 * therefore read the HTTP status and body themselves, and network failures are thrown rather than
 * returned. Every call sends a JSON content type, and all but the bank list also send a header map
 * from the caller.
 */
package app.wallet

import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.coupons.LotteryCouponListDto
import com.belvavik.android.data.dto.finance.BankAccountDto
import com.belvavik.android.data.dto.finance.BankChannelDto
import com.belvavik.android.data.dto.finance.BankDto
import com.belvavik.android.data.dto.finance.BelvavikCardDto
import com.belvavik.android.data.dto.finance.TransactionDto
import com.belvavik.android.data.dto.finance.WithdrawLimitDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.data.request.BankAccountRequest
import com.belvavik.android.data.request.BelvavikCardRequest
import com.belvavik.android.data.request.WithdrawMoneyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the finance endpoints (WalletRepository): bank list, the member's bank
 * accounts, the balance, transactions, withdrawals, lottery tickets and the Belvavik card. Only the
 * bank list is public. A withdrawal is asked for first (withdraw-request: its kind, "INSTANT" or not, and
 * the message to confirm), then made (withdraw: its state, "FAILED" when refused).
 */
interface WalletService {
    /**
     * Sends no caller headers; the service answers with the list of banks.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/finance/banks")
    suspend fun getAccountInfo(): Response<WrapResponse<List<BankDto>>>

    /**
     * page goes into the query string, so each call fetches one page of transactions.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/finance/transactions")
    suspend fun getHistory(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: Int,
    ): Response<WrapResponse<List<TransactionDto>>>

    /**
     * Second step of a withdrawal: it takes the same request type as submitWithdrawal but is sent
     * to withdraw instead of withdraw-request.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/finance/withdraw")
    suspend fun withdrawMoney(
        @HeaderMap headers: Map<String, String>,
        @Body request: WithdrawMoneyRequest,
    ): Response<WrapResponse<List<String>>>

    /**
     * Lists the payment channels for the caller's headers as BankChannelDto items.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/finance/payment-methods")
    suspend fun getPaymentMethods(@HeaderMap headers: Map<String, String>): Response<WrapResponse<List<BankChannelDto>>>

    /**
     * start and end are sent as the startDate and endDate query parameters in the Long form the
     * caller gives, with no conversion here.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/finance/transactions/range")
    suspend fun getGamesInRange(
        @HeaderMap headers: Map<String, String>,
        @Query("startDate") start: Long,
        @Query("endDate") end: Long,
    ): Response<WrapResponse<List<TransactionDto>>>

    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/finance/bank-account")
    suspend fun addBankAccount(
        @HeaderMap headers: Map<String, String>,
        @Body request: BankAccountRequest,
    ): Response<WrapResponse<BankAccountDto>>

    /**
     * id fills the {id} segment of the path while the request goes in the body; the order of the
     * parameters has no effect on the URL.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/mobile/v1/finance/bank-account/{id}")
    suspend fun updateBankAccount(
        @HeaderMap headers: Map<String, String>,
        @Body request: BankAccountRequest,
        @Path("id") id: Int,
    ): Response<WrapResponse<BankAccountDto>>

    /**
     * First step of a withdrawal: posts the WithdrawMoneyRequest to withdraw-request and gets a
     * list of strings back.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/finance/withdraw-request")
    suspend fun submitWithdrawal(
        @HeaderMap headers: Map<String, String>,
        @Body request: WithdrawMoneyRequest,
    ): Response<WrapResponse<List<String>>>

    /**
     * Lottery tickets come one page per call, wrapped in LotteryCouponListDto rather than as a
     * bare list.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/finance/tickets")
    suspend fun getTicketsPage(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: Int,
    ): Response<WrapResponse<LotteryCouponListDto>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/balance")
    suspend fun getBalance(@HeaderMap headers: Map<String, String>): Response<WrapResponse<BalanceDto>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/finance/bank-accounts")
    suspend fun getBankAccounts(@HeaderMap headers: Map<String, String>): Response<WrapResponse<List<BankAccountDto>>>

    @Headers("Content-Type: application/json")
    /** Removes one of the member's accounts (the my-accounts list's delete, once confirmed). */
    @DELETE("/api/mobile/v1/finance/bank-account/{id}")
    suspend fun deleteBankAccount(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int,
    ): Response<WrapResponse<BankAccountDto>>

    /** What may be withdrawn to one of the member's accounts (the withdraw form's limits). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/finance/bank-account/{id}/withdraw-limit")
    suspend fun getWithdrawLimit(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int,
    ): Response<WrapResponse<WithdrawLimitDto>>

    /**
     * Links a card from a BelvavikCardRequest and returns the linked card as a BelvavikCardDto.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/finance/belvavik-card")
    suspend fun linkBelvavikCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: BelvavikCardRequest,
    ): Response<WrapResponse<BelvavikCardDto>>
}
