/*
 * Models two kinds of coupon card as a sealed hierarchy: the base holds the common fields (coupon
 * id, author, play count, amount, status, creation time, misli), and each subtype adds its own.
 * Both subtypes override every base property and pass the same values up, so callers can read
 * common fields through the base type and use an exhaustive when over Fob and Musterek for the
 * rest.
 */
package com.belvavik.android.models.privomex

import betting.BetType
import java.math.BigDecimal

sealed class PrivoMexCardUiModel(
    open val couponId: String,
    open val authorName: String = "",
    open val authorPhotoUrl: String = "",
    open val countOfPlays: Int = 0,
    open val couponAmount: BigDecimal,
    open val status: String,
    open val createdDate: Long,
    open val misli: Int
) {
    /**
     * Adds totalOdd, maxEarning and a list of combined race entries. As a data class, its equals,
     * hashCode and copy cover all constructor properties, including the overridden base ones.
     */
    data class Fob(
        override val couponId: String,
        override val authorName: String,
        override val authorPhotoUrl: String,
        override val countOfPlays: Int,
        override val couponAmount: BigDecimal,
        override val status: String,
        override val createdDate: Long,
        override val misli: Int,
        val totalOdd: Double,
        val maxEarning: BigDecimal,
        val combineRaceUiModel: List<PrivoMexFobCombineRaceUiModel>
    ) : PrivoMexCardUiModel(
        couponId,
        authorName,
        authorPhotoUrl,
        countOfPlays,
        couponAmount,
        status,
        createdDate,
        misli
    )

    /**
     * Adds race, timing and bet fields, two BetType values and the legs list. Only the two
     * predefinedPickSix fields have defaults, both empty strings, so every other field must be
     * passed in.
     */
    data class Musterek(
        override val couponId: String,
        override val authorName: String,
        override val authorPhotoUrl: String,
        override val countOfPlays: Int,
        override val couponAmount: BigDecimal,
        override val status: String,
        override val createdDate: Long,
        override val misli: Int,
        val couponName: String,
        val hippodrome: String,
        val raceId: Int,
        val runDate: Long,
        val runNo: Int,
        val startTime: String,
        val gameType: BetType,
        val playableGameType: BetType,
        val playButtonText: String,
        val predefinedPickSixType: String = "",
        val predefinedPickSixCouponType: String = "",
        val betCount: Int,
        val legs: List<PrivoMexLegUiModel>
    ) : PrivoMexCardUiModel(
        couponId,
        authorName,
        authorPhotoUrl,
        countOfPlays,
        couponAmount,
        status,
        createdDate,
        misli
    )
}
