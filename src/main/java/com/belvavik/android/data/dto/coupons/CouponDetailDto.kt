/*
 * Holds one coupon's detail as parsed by Gson from short JSON keys, with every field nullable or
 * defaulted, and derives display values from it. The methods and computed properties read the raw
 * fields and pass nulls through orDefault-style helpers. They then turn the results into enums,
 * flags, formatted money strings and times. Enum lookups fail soft: a name that matches no
 * constant is logged and yields null. Earnings switch between possible and actual amounts
 * depending on whether the raw status string equals the CREATED type.
 */
package com.belvavik.android.data.dto.coupons

import android.util.Log
import betting.BetType
import betting.CouponStatus
import app.support.MoneyFormat
import app.util2.BooleanUtils
import app.util2.DateUtils
import app.util2.DimensKt
import app.util2.TextUtils2
import app.util2.decimalOrDefault
import app.util2.floatOrDefault
import app.util2.orDefault
import com.google.gson.annotations.SerializedName
import com.belvavik.android.data.dto.tjk.HippodromeDto
import java.math.BigDecimal
import java.util.Date

/**
 * Every constructor parameter has a default, so the class can be built with no arguments;
 * combinations alone defaults to an empty list instead of null.
 */
data class CouponDetailDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("pid") val publicCouponId: String? = null,
    @SerializedName("tsn") val transactionId: String? = null,
    @SerializedName("rvi") val reservationId: String? = null,
    @SerializedName("rvc") val reservationCost: Float? = null,
    @SerializedName("gt") val gameType: String? = null,
    @SerializedName("cn") val cardNo: Int? = null,
    @SerializedName("mn") val meetNo: Int? = null,
    @SerializedName("rn") val raceNo: Int? = null,
    @SerializedName("clb") val isCancelable: Boolean? = null,
    @SerializedName("rd") val runDate: Long? = null,
    @SerializedName("pn") val perfNo: Int? = null,
    @SerializedName("s") val status: String? = null,
    @SerializedName("stk") val stake: Float? = null,
    @SerializedName("cs") val cost: Float? = null,
    @SerializedName("e") val earning: BigDecimal? = null,
    @SerializedName("hpd") val hippodrome: HippodromeDto? = null,
    @SerializedName("cd") val createdDate: Long? = null,
    @SerializedName("cc") val columnCount: Int? = null,
    @SerializedName("lc") val legCount: Int? = null,
    @SerializedName("l") val couponLegResponse: List<CouponLegDto>? = null,
    @SerializedName("r") val result: String? = null,
    @SerializedName("tco") val ticketCombinations: Int? = null,
    @SerializedName("mul") val ticketMultiplier: Int? = null,
    @SerializedName("tna") val ticketName: String? = null,
    @SerializedName("ri") val raceId: Int? = null,
    @SerializedName("fo") val isFob: Boolean? = null,
    @SerializedName("to") val totalOdd: Double? = null,
    @SerializedName("pe") val possibleEarnings: BigDecimal? = null,
    @SerializedName("rf") val refundAmount: BigDecimal? = null,
    @SerializedName("rfc") val isRefund: Boolean? = null,
    @SerializedName("sto") val superTotalOdd: Double? = null,
    @SerializedName("soe") val superOddEarnings: BigDecimal? = null,
    @SerializedName("spe") val superPossibleEarnings: BigDecimal? = null,
    @SerializedName("issp") val isStartingPrice: Boolean? = null,
    @SerializedName("isc") val isCombined: Boolean? = null,
    @SerializedName("cb") val combinations: List<CouponDetailCombinationDto> = emptyList(),
    @SerializedName("emsg") val openingCouponErrorMessage: String? = null
) {

    // Null and empty reservation ids both count as absent.
    fun hasReservationId(): Boolean = TextUtils2.orEmpty(reservationId).isNotEmpty()

    // Only a strictly positive super total odd counts; null is first replaced through the helper
    // before the comparison.
    fun hasSuperTotalOdd(): Boolean = DimensKt.doubleOrDefault(superTotalOdd).toDouble() > 0

    // The JVM name avoids a clash with the getter generated for the isFob property, which has the
    // same signature; Java callers see this method as isFobCoupon.
    @JvmName("isFobCoupon")
    fun isFob(): Boolean = isFob.orDefault()

    // A fixed odd is reported as an odd of exactly 1.0, as for the combinations' horses.
    fun hasFixedOdd(): Boolean = totalOdd == 1.0

    // The campaign is recognised only by a positive super total odd, so this always agrees with
    // hasSuperTotalOdd.
    fun isSuperOddCampaign(): Boolean = hasSuperTotalOdd()

    // Once super-odd earnings were paid out, the campaign counts as used.
    fun isSuperOddCampaignUsed(): Boolean = superOddEarnings.decimalOrDefault().signum() > 0

    // Matches status against CouponStatus constant names; a status that names no constant makes
    // valueOf throw, which is logged and turns into null rather than propagating.
    val statusEnum: CouponStatus?
        get() {
            var ticketStatus: CouponStatus? = null
            try {
                ticketStatus = CouponStatus.valueOf(TextUtils2.orEmpty(status))
            } catch (e: Exception) {
                Log.e("racing.example", Log.getStackTraceString(e))
            }
            return ticketStatus
        }

    // A combined coupon always maps to GANYAN whatever gameType holds; otherwise gameType must
    // name a BetType constant, and any other value is logged and yields null.
    val gameTypeEnum: BetType?
        get() {
            var betType: BetType? = null
            try {
                betType = if (BooleanUtils.orFalse(isCombined)) BetType.GANYAN else BetType.valueOf(
                    TextUtils2.orEmpty(gameType)
                )
            } catch (e: Exception) {
                Log.e("racing.example", Log.getStackTraceString(e))
            }

            return betType
        }

    // createdDate is taken as epoch milliseconds by Date, shown as day.month.year, then " - ",
    // then hour and minute.
    val formattedCreatedDate: String
        get() = DateUtils.formatDate(Date(createdDate.orDefault()),
            "dd.MM.yyyy - HH:mm")

    // Cost is formatted as a float, unlike the earning properties below, which keep BigDecimal
    // precision; the TL suffix is added after formatting.
    val formattedCost: String
        get() = TextUtils2.addTlSuffix(
            MoneyFormat.formatFloat(cost.floatOrDefault())
        )

    val formattedEarning: String
        get() = TextUtils2.addTlSuffix(MoneyFormat.formatDecimal(earning.decimalOrDefault()))

    val formattedMaxEarning: String
        get() = TextUtils2.addTlSuffix(
            MoneyFormat.formatDecimal(possibleEarnings.decimalOrDefault()))

    // While the coupon is only created, the possible earnings stand in for the earning
    val safeEarning : BigDecimal
        get() = if (status == CouponStatus.CREATED.type) possibleEarnings.decimalOrDefault()
                else earning.decimalOrDefault()

    // Applies the same CREATED rule as safeEarning to the super-odd amounts.
    val safeSuperOddEarning : BigDecimal
        get() = if (status == CouponStatus.CREATED.type) superPossibleEarnings.decimalOrDefault()
        else superOddEarnings.decimalOrDefault()

    // Difference of possible and actual earnings: possible 120 and earning 100 give 20.
    val tax: BigDecimal
        get() = possibleEarnings.decimalOrDefault().subtract(earning.decimalOrDefault())

    // Only the hour and minute of runDate are kept, so a run at 14:30 becomes "14:30".
    val runTime: String
        get() = DateUtils.formatDate(Date(runDate.orDefault()),
            "HH:mm")
}
