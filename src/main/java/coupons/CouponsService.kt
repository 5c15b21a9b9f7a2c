/*
 * Declares the coupon endpoints as Retrofit suspend calls that return the raw Response around a
 * WrapResponse body. A non-2xx status therefore comes back as a Response, not an exception, and
 * the caller has to check it. Every path starts with a slash, so Retrofit resolves it against the
 * base URL's host and drops any path the base URL has. Calls with a header map send the caller's
 * headers next to the fixed JSON content type.
 */
package coupons

import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.coupons.CouponCancelDto
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.coupons.CouponListDto
import com.belvavik.android.data.dto.coupons.CouponResultResponse
import com.belvavik.android.data.dto.coupons.LotteryCouponListDto
import com.belvavik.android.data.dto.coupons.OpeningOddCouponListDto
import com.belvavik.android.data.dto.coupons.SavedCouponDto
import com.belvavik.android.data.dto.tjk.RaceResultDto
import com.belvavik.android.data.request.CancelOpeningOddCouponRequest
import com.belvavik.android.data.request.TjkCancelCouponRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the member's played coupons (CouponRepositoryImpl): lists, details,
 * cancellation. The shared-coupon lookups by index and by code are public.
 */
interface CouponsService {
    /**
     * The index goes into the path as decimal text, so 42 gives /coupon/shared/42. With no header
     * map, only the fixed content type is sent.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon/shared/{index}")
    suspend fun getCouponByIndex(@Path("index") index: Int): Response<WrapResponse<CouponDetailDto>>

    /**
     * Retrofit percent-encodes the code as a path value, so characters such as spaces do not break
     * the URL.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon/shared/code/{code}")
    suspend fun getCouponByCode(@Path("code") code: String): Response<WrapResponse<CouponDetailDto>>

    /**
     * The amount goes into the query as text and both dates as decimal numbers, and all three are
     * required. The result is a list of OpeningOddCouponListDto, not the CouponListDto the other
     * list calls return.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon/history")
    suspend fun getCouponHistory(
        @HeaderMap headers: Map<String, String>,
        @Query("amount") amount: String,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
    ): Response<WrapResponse<List<OpeningOddCouponListDto>>>

    /**
     * The request is serialized by the Retrofit converter into the JSON body. On a non-2xx status,
     * body() is null and the server's reply is only in errorBody().
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/coupon/cancel")
    suspend fun cancelTjkCoupon(
        @Body request: TjkCancelCouponRequest,
        @HeaderMap headers: Map<String, String>,
    ): Response<WrapResponse<CouponCancelDto>>

    /**
     * Filters by a status string and a date range. Here the header map comes last, which does not
     * matter to Retrofit, since it matches parameters by annotation and not by position.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon/recent")
    suspend fun getRecentCoupons(
        @Query("status") status: String,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
        @HeaderMap headers: Map<String, String>,
    ): Response<WrapResponse<List<CouponListDto>>>

    /**
     * Sends no filter, date or page, only the caller's headers, so the server alone decides which
     * coupons come back.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon")
    suspend fun getAllCoupons(@HeaderMap headers: Map<String, String>): Response<WrapResponse<List<CouponListDto>>>

    /**
     * The payload is typed Any, so the converter is given no shape for it; callers can go only by
     * the wrapper and the HTTP status.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/opening-odds/cancel")
    suspend fun cancelOpeningOddCoupon(
        @Body request: CancelOpeningOddCouponRequest,
        @HeaderMap headers: Map<String, String>,
    ): Response<WrapResponse<Any>>

    /**
     * Fetches one coupon by its code under /coupon/{code}/detail; getCouponSummary reads
     * /coupon/{code}/result for the same code.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon/{code}/detail")
    suspend fun getCouponDetails(
        @Path("code") code: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<WrapResponse<CouponDetailDto>>

    /** A null type is left out of the query string. */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon/list")
    suspend fun getCouponList(
        @HeaderMap headers: Map<String, String>,
        @Query("amount") amount: String,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
        @Query("page") paginationRequestModel: String,
        @Query("type") type: Int?,
    ): Response<WrapResponse<List<CouponListDto>>>

    /**
     * Uses the same path scheme as getCouponDetails with /result instead of /detail, and returns a
     * CouponResultResponse rather than a CouponDetailDto.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon/{code}/result")
    suspend fun getCouponSummary(
        @Path("code") code: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<WrapResponse<CouponResultResponse>>

    /** One page of the member's lottery coupons of one status (the member's external id names the lottery account). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/coupon/lottery")
    suspend fun getLotteryCoupons(
        @HeaderMap headers: Map<String, String>,
        @Query("externalId") externalId: String,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
        @Query("gameType") gameType: String?,
        @Query("count") count: Int,
    ): Response<WrapResponse<LotteryCouponListDto>>

    /** The result of a coupon's race (the same endpoint as TjkRaceApi.getRaceResult). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/{raceId}/result")
    suspend fun getRaceResult(@Path("raceId") raceId: Int): Response<WrapResponse<RaceResultDto>>

    /** The member's saved (not played) coupons, newest first. */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/saved-coupon/list")
    suspend fun getSavedCoupons(@HeaderMap headers: Map<String, String>): Response<WrapResponse<List<SavedCouponDto>>>
}
