/*
 * Holds one favorite coupon as read from JSON with Gson, mapping short wire keys such as "tc" or
 * "lgr" onto readable property names. It nests PredefinedAuthorDto, PredefinedHippodromeDto and a
 * list of LegRunsDto, so a single parse fills the whole coupon tree. Dates are kept as raw Long
 * values, while the race start time stays a string.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var with a null default, so a key absent from the JSON leaves that
 * field null, and Kotlin also emits a no-argument constructor. Callers must null-check each value
 * before use.
 */
data class PrivoMexDto(
    @SerializedName(value = "id")
    var id: String? = null,

    /** Favori kupon ismini içerir. */
    @SerializedName(value = "n")
    var couponName: String? = null,

    /** Favori kuponu, ilk etapta yapan kulanıcı bilgisi. */
    @SerializedName(value = "au")
    var author: PredefinedAuthorDto? = null,

    /** Favori kuponun seçimi yapılan yarışının id'si. */
    @SerializedName(value = "ri")
    var raceId: Int? = null,

    @SerializedName(value = "hpd")
    var hippodrome: PredefinedHippodromeDto? = null,

    /** Favori kuponun seçim yapılan yarışın numaraısnı içerir. */
    @SerializedName(value = "rn")
    var runNo: Int? = null,

    @SerializedName(value = "gt")
    var ganyanType: String? = null,

    @SerializedName(value = "bti")
    var betTypeId: Int? = null,

    @SerializedName(value = "bc")
    var betCount: Int? = null,

    @SerializedName(value = "tc")
    var couponAmount: Double? = null,

    @SerializedName(value = "s")
    var status: String? = null,

    @SerializedName(value = "cd")
    var createdDate: Long? = null,

    /** Kuponun yapıldığı yarışın tarihini içerir. */
    @SerializedName(value = "rd")
    var raceStartDate: Long? = null,

    @SerializedName(value = "rst")
    var raceStartTime: String? = null,

    @SerializedName(value = "mul")
    var misli: Int? = null,

    @SerializedName(value = "lc")
    var totalRunInfo: Int? = null,

    @SerializedName(value = "ad")
    var couponActivationDate: Long? = null,

    @SerializedName(value = "ed")
    var couponExpiryDate: Long? = null,

    @SerializedName(value = "lgr")
    var legRuns: List<LegRunsDto>? = null,

    @SerializedName(value = "sbt")
    var playableBetTypeName: String? = null,

    @SerializedName(value = "ppst")
    var predefinedPickSixType: String? = null,

    @SerializedName(value = "ppsct")
    var predefinedPickSixCouponType: String? = null
)
