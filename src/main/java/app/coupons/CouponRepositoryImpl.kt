/*
 * Turns each CouponsService call into a Flow of DataState for the coupons repository, and holds no
 * state beyond the service. Calls that send a headers map read a new one from
 * BelvavikApp.headers() just before each request. fetchCouponByIndex, fetchCouponByCode and
 * getRaceResults send no headers. The overrides after fetchCouponSummary are second names that
 * forward to the fetch methods or to the service, so changing a fetch method also changes what
 * they return.
 */
package app.coupons

import app.network.DataState
import com.belvavik.android.data.dto.coupons.CouponCancelDto
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.coupons.CouponListDto
import com.belvavik.android.data.dto.coupons.CouponResultResponse
import com.belvavik.android.data.dto.coupons.OpeningOddCouponListDto
import coupons.CouponsService
import kotlinx.coroutines.flow.Flow
import repository.CouponsRepository
import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.CancelOpeningOddCouponRequest
import com.belvavik.android.data.request.TjkCancelCouponRequest

/**
 * Every method passes the service call's result to toResultFlow and returns the flow.
 */
class CouponRepositoryImpl(private val couponsService: CouponsService) :
    CouponsRepository {
    /**
     * Sends the index with no headers map; an empty or missing coupon comes through as a null
     * value.
     */
    override suspend fun fetchCouponByIndex(index: Int): Flow<DataState<CouponDetailDto?>> {
        return toResultFlow(couponsService.getCouponByIndex(index))
    }

    override suspend fun fetchCouponByCode(betCode: String): Flow<DataState<CouponDetailDto?>> {
        return toResultFlow(couponsService.getCouponByCode(betCode))
    }

    /**
     * amount, startDate and endDate go to the service unchanged and in that order, after the
     * headers.
     */
    override suspend fun fetchCouponHistory(
        amount: String,
        startDate: Long,
        endDate: Long
    ): Flow<DataState<List<OpeningOddCouponListDto>?>> {
        val authHeadersMap = BelvavikApp.headers()
        return toResultFlow(
            couponsService.getCouponHistory(
                authHeadersMap,
                amount,
                startDate,
                endDate
            )
        )
    }

    override suspend fun cancelTjkCoupon(betCode: String): Flow<DataState<CouponCancelDto?>> {
        // The bet code is wrapped in a request object because the service takes it as a body, with
        // the headers passed separately.
        val couponRequest = TjkCancelCouponRequest(betCode)
        val authHeadersMap = BelvavikApp.headers()
        return toResultFlow(couponsService.cancelTjkCoupon(couponRequest, authHeadersMap))
    }

    override suspend fun fetchRecentCoupons(status: String): Flow<DataState<List<CouponListDto>?>> {
        // Range from ten days back to one day ahead of the current date.
        val tenDaysAgo = BelvavikApp.currentDate.time - (10 * 86400000L)
        // Both ends are epoch milliseconds from BelvavikApp.currentDate. For a time of
        // 1,000,000,000,000 the window runs from 999,136,000,000 to 1,000,086,400,000, which is
        // 864,000,000 ms back and 86,400,000 ms ahead.
        val oneDayFuture = BelvavikApp.currentDate.time + (24 * 60 * 60 * 1000L)


        val authHeadersMap = BelvavikApp.headers()
        // Argument order here is status, start, end, then headers, unlike getCouponHistory, which
        // takes headers first.
        return toResultFlow(
            couponsService.getRecentCoupons(

                status,
                tenDaysAgo,
                oneDayFuture,
                authHeadersMap
            )
        )
    }

    override suspend fun fetchAllCoupons(): Flow<DataState<List<CouponListDto>?>> {
        val authHeadersMap = BelvavikApp.headers()
        return toResultFlow(couponsService.getAllCoupons(authHeadersMap))
    }

    override suspend fun cancelOpeningOddCoupon(oddCouponCode: String): Flow<DataState<Any?>> {
        // The code goes into a request body. The result type is Any?, so callers get no typed
        // payload.
        val couponRequest = CancelOpeningOddCouponRequest(oddCouponCode)
        val authHeadersMap = BelvavikApp.headers()
        return toResultFlow(couponsService.cancelOpeningOddCoupon(couponRequest, authHeadersMap))
    }

    override suspend fun fetchCouponDetails(betCode: String): Flow<DataState<CouponDetailDto?>> {
        val authHeadersMap = BelvavikApp.headers()
        return toResultFlow(couponsService.getCouponDetails(betCode, authHeadersMap))
    }

    /**
     * type may be null and is passed on as is. paginationRequestModel is sent as a plain string.
     */
    override suspend fun fetchCouponList(
        amount: String,
        startDate: Long,
        endDate: Long,
        paginationRequestModel: String,
        type: Int?
    ): Flow<DataState<List<CouponListDto>?>> {
        val authHeadersMap = BelvavikApp.headers()
        return toResultFlow(
            couponsService.getCouponList(
                authHeadersMap,
                amount,
                startDate,
                endDate,
                paginationRequestModel,
                type
            )
        )
    }

    override suspend fun fetchCouponSummary(betCode: String): Flow<DataState<CouponResultResponse?>> {
        val authHeadersMap = BelvavikApp.headers()
        return toResultFlow(couponsService.getCouponSummary(betCode, authHeadersMap))
    }

    // The names the screens call (see CouponsRepository).
    @Suppress("UNCHECKED_CAST")
    override suspend fun getCouponDetail(couponId: String) = fetchCouponDetails(couponId) as Flow<DataState<CouponDetailDto>>

    /**
     * The cast only changes the static type, and elements are not checked, so a null detail from
     * fetchCouponDetails still reaches collectors.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getCouponByTransactionId(transactionId: String) =
        fetchCouponDetails(transactionId) as Flow<DataState<CouponDetailDto>>

    /**
     * Forwards to cancelOpeningOddCoupon, so this sends the cancel request with couponId as the
     * coupon code.
     */
    override suspend fun checkCouponStatus(couponId: String) = cancelOpeningOddCoupon(couponId)

    override suspend fun getCouponsByStatus(status: String) = fetchRecentCoupons(status)

    /**
     * status is passed into fetchCouponHistory's amount parameter, and the times become its start
     * and end dates.
     */
    override suspend fun getCouponsByStatus(status: String, startTime: Long, endTime: Long) =
        fetchCouponHistory(status, startTime, endTime)

    /**
     * Headers are read inline here and passed first, followed by the remaining arguments in their
     * declared order.
     */
    override suspend fun getLotteryCoupons(externalId: String, startTime: Long, endTime: Long, gameType: String?, count: Int) =
        toResultFlow(couponsService.getLotteryCoupons(BelvavikApp.headers(), externalId, startTime, endTime, gameType, count))

    override suspend fun getCoupons() = toResultFlow(couponsService.getSavedCoupons(BelvavikApp.headers()))

    /**
     * Like the index and code lookups, this call sends no headers map.
     */
    override suspend fun getRaceResults(raceId: Int) = toResultFlow(couponsService.getRaceResult(raceId))
}
