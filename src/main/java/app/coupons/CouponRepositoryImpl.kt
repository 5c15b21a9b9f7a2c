package app.coupons

import app.repository.CouponsRepository
import coupons.CouponsService
import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.CancelOpeningOddCouponRequest
import com.belvavik.android.data.request.TjkCancelCouponRequest

/**
 * Every method passes the service call's result to toResultFlow and returns it as Any.
 */
class CouponRepositoryImpl(private val couponsService: CouponsService) :
    CouponsRepository {
    /**
     * Lookups by index and by code send no auth headers.
     */
    override suspend fun fetchCouponByIndex(index: Int): Any {
        return toResultFlow(couponsService.getCouponByIndex(index))
    }

    override suspend fun fetchCouponByCode(betCode: String): Any {
        return toResultFlow(couponsService.getCouponByCode(betCode))
    }

    override suspend fun fetchCouponHistory(
        amount: String,
        startDate: Long,
        endDate: Long
    ): Any {
        // Auth headers are read again on every call, so each request carries the current ones.
        val authHeadersMap = BelvavikApp.getAuthHeaders()
        return toResultFlow(
            couponsService.getCouponHistory(
                authHeadersMap,
                amount,
                startDate,
                endDate
            )
        )
    }

    override suspend fun cancelTjkCoupon(betCode: String): Any {
        val couponRequest = TjkCancelCouponRequest(betCode)
        val authHeadersMap = BelvavikApp.getAuthHeaders()
        return toResultFlow(couponsService.cancelTjkCoupon(couponRequest, authHeadersMap))
    }

    override suspend fun fetchRecentCoupons(status: String): Any {
        // Range from ten days back to one day ahead of the current date.
        val tenDaysAgo = BelvavikApp.getCurrentDate().time - (10 * 86400000L)
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day ahead. The lower bound is 10 * 86,400,000 =
        // 864,000,000 ms back. Each bound reads the current date separately.
        val oneDayFuture = BelvavikApp.getCurrentDate().time + (24 * 60 * 60 * 1000L)


        val authHeadersMap = BelvavikApp.getAuthHeaders()
        return toResultFlow(
            couponsService.getRecentCoupons(

                status,
                tenDaysAgo,
                oneDayFuture,
                authHeadersMap
            )
        )
    }

    override suspend fun fetchAllCoupons(): Any {
        val authHeadersMap = BelvavikApp.getAuthHeaders()
        return toResultFlow(couponsService.getAllCoupons(authHeadersMap))
    }

    override suspend fun cancelOpeningOddCoupon(oddCouponCode: String): Any {
        val couponRequest = CancelOpeningOddCouponRequest(oddCouponCode)
        val authHeadersMap = BelvavikApp.getAuthHeaders()
        return toResultFlow(couponsService.cancelOpeningOddCoupon(couponRequest, authHeadersMap))
    }

    override suspend fun fetchCouponDetails(betCode: String): Any {
        val authHeadersMap = BelvavikApp.getAuthHeaders()
        return toResultFlow(couponsService.getCouponDetails(betCode, authHeadersMap))
    }

    /**
     * A null type is passed to the service unchanged.
     */
    override suspend fun fetchCouponList(
        amount: String,
        startDate: Long,
        endDate: Long,
        paginationRequestModel: String,
        type: Int?
    ): Any {
        val authHeadersMap = BelvavikApp.getAuthHeaders()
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

    override suspend fun fetchCouponSummary(betCode: String): Any {
        val authHeadersMap = BelvavikApp.getAuthHeaders()
        return toResultFlow(couponsService.getCouponSummary(betCode, authHeadersMap))
    }


}
