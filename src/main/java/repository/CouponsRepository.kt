/*
 * Declares the coupon calls as suspend functions returning Flows of DataState. Coupons are looked
 * up by index, bet code, coupon id or transaction id, and the ranged calls take their start and
 * end as Longs. The two groups overlap in purpose but differ in whether the payload may be null.
 */
package repository

import app.network.DataState
import com.belvavik.android.data.dto.coupons.CouponCancelDto
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.coupons.CouponListDto
import com.belvavik.android.data.dto.coupons.CouponResultResponse
import com.belvavik.android.data.dto.coupons.LotteryCouponListDto
import com.belvavik.android.data.dto.coupons.OpeningOddCouponListDto
import com.belvavik.android.data.dto.coupons.SavedCouponDto
import com.belvavik.android.data.dto.tjk.RaceResultDto
import kotlinx.coroutines.flow.Flow

/**
 * The member's played coupons (app.coupons.CouponRepositoryImpl over CouponsService): lists,
 * details, cancellation, lottery coupons and the result of a coupon's race. The first group
 * carries CouponRepositoryImpl's own names, the second the names the screens call.
 */
interface CouponsRepository {
    suspend fun fetchCouponByIndex(index: Int): Flow<DataState<CouponDetailDto?>>
    suspend fun fetchCouponByCode(betCode: String): Flow<DataState<CouponDetailDto?>>
    /**
     * amount is a String, and the answer is a list of OpeningOddCouponListDto, the same type the
     * ranged getCouponsByStatus returns.
     */
    suspend fun fetchCouponHistory(amount: String, startDate: Long, endDate: Long): Flow<DataState<List<OpeningOddCouponListDto>?>>
    suspend fun cancelTjkCoupon(betCode: String): Flow<DataState<CouponCancelDto?>>
    suspend fun fetchRecentCoupons(status: String): Flow<DataState<List<CouponListDto>?>>
    suspend fun fetchAllCoupons(): Flow<DataState<List<CouponListDto>?>>
    /**
     * The reply is untyped (Any?), so only the state's status is usable.
     */
    suspend fun cancelOpeningOddCoupon(oddCouponCode: String): Flow<DataState<Any?>>
    suspend fun fetchCouponDetails(betCode: String): Flow<DataState<CouponDetailDto?>>
    /**
     * paginationRequestModel is a String and type may be null; both come with the same amount and
     * range parameters as fetchCouponHistory.
     */
    suspend fun fetchCouponList(
        amount: String, startDate: Long, endDate: Long, paginationRequestModel: String, type: Int?
    ): Flow<DataState<List<CouponListDto>?>>
    suspend fun fetchCouponSummary(betCode: String): Flow<DataState<CouponResultResponse?>>

    /**
     * Both have non-null payload types, unlike fetchCouponDetails and fetchCouponByCode.
     */
    suspend fun getCouponDetail(couponId: String): Flow<DataState<CouponDetailDto>>
    suspend fun getCouponByTransactionId(transactionId: String): Flow<DataState<CouponDetailDto>>
    /** Cancels a reserved (opening-odds) coupon. */
    suspend fun checkCouponStatus(couponId: String): Flow<DataState<Any?>>
    /** The member's coupons in one status over the recent days (see fetchRecentCoupons). */
    suspend fun getCouponsByStatus(status: String): Flow<DataState<List<CouponListDto>?>>
    /**
     * Overloads the call above: adding the time range changes the result to
     * OpeningOddCouponListDto items, and Kotlin picks the overload by argument count.
     */
    suspend fun getCouponsByStatus(status: String, startTime: Long, endTime: Long): Flow<DataState<List<OpeningOddCouponListDto>?>>
    /**
     * gameType may be null, and count is an Int.
     */
    suspend fun getLotteryCoupons(
        externalId: String, startTime: Long, endTime: Long, gameType: String?, count: Int
    ): Flow<DataState<LotteryCouponListDto?>>
    /** The member's saved (not played) coupons. */
    suspend fun getCoupons(): Flow<DataState<List<SavedCouponDto>?>>
    /**
     * raceId is an Int, and the payload is nullable.
     */
    suspend fun getRaceResults(raceId: Int): Flow<DataState<RaceResultDto?>>
}
