/*
 * Describes one coupon in a list, parsed by Gson from short JSON keys into nullable fields, with
 * money amounts held as Float, Double or BigDecimal. Three computed getters turn the raw values
 * into two checks and a bet type; each is worked out again on every read and stores nothing.
 */
package com.belvavik.android.data.dto.coupons

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.belvavik.android.data.dto.tjk.HippodromeDto
import betting.BetType
import app.util2.booleanOrDefault
import app.util2.nullToEmpty
import app.util2.valueOrDefault
import java.math.BigDecimal

data class CouponListDto(

    @SerializedName("id") val id: String? = null,
    @SerializedName("tsn") val transactionId: String? = null,
    @SerializedName("rvi") val reservationId: String? = null,
    @SerializedName("rvc") val reservationCost: Float? = null,
    @SerializedName("gt") val gameType: String? = null,
    @SerializedName("clb") val isCancelable: Boolean? = null,
    @SerializedName("rd") val raceDate: Long? = null,
    @SerializedName("cn") val cardNo: Int? = null,
    @SerializedName("mn") val meetNo: Int? = null,
    @SerializedName("rn") val raceNo: Int? = null,
    @SerializedName("pn") val perfNo: Int? = null,
    @SerializedName("s") val status: String? = null,
    @SerializedName("stk") val stake: Float? = null,
    @SerializedName("cs") val cost: Float? = null,
    @SerializedName("e") val earnings: BigDecimal? = null,
    @SerializedName("cc") val columnCount: Int? = null,
    @SerializedName("lc") val legCount: Int? = null,
    @SerializedName("cd") val createdDate: Long? = null,
    @SerializedName("fo") val fob: Boolean? = null,
    @SerializedName("hpd") val hippodrome: HippodromeDto? = null,
    @SerializedName("sto") val superTotalOdd: Double? = null,
    @SerializedName("soe") val superOddEarnings: Double? = null,
    @SerializedName("spe") val superPossibleEarnings: Double? = null,
    @SerializedName("isc") val isCombined: Boolean? = null) {

    /**
     * True when nullToEmpty(reservationId) returns a non-empty string.
     */
    val hasReservationId get() = nullToEmpty(reservationId).isNotEmpty()

    /**
     * The check is strictly positive, so a superTotalOdd of 0.0 or below counts as having no super
     * odd.
     */
    val hasSuperTotalOdd get() = valueOrDefault(superTotalOdd) > 0.0

    // Combined coupons are always reported as GANYAN; unknown game types yield null
    val gameTypeEnum: BetType? get() {
        // Stays null unless the branch below finishes without throwing.
        var result: BetType? = null
        try {
            result = if (booleanOrDefault(isCombined)) {
                BetType.GANYAN
            } else {
                // The lookup matches the exact constant name, so a string whose case differs, such
                // as "ganyan", throws instead of matching.
                BetType.valueOf(nullToEmpty(gameType))
            }
        } catch (e: Exception) {
            // The failure is only logged, so callers get null and must handle it.
            Log.e("belvavik.com", Log.getStackTraceString(e))
        }

        return result
    }
}
