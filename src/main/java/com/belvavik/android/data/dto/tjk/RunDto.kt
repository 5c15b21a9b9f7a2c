/*
 * Maps a run record from short JSON keys onto nullable fields through Gson, nesting lists of
 * horses, prizes, bonuses, bet results, probabilities and game types. The last two flags have no
 * @SerializedName, so Gson matches them by their own field names. Only the horses list and those
 * two flags are var, so they can change after parsing.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName
import app.util2.valueOrFallback

data class RunDto (
    @SerializedName("rui")
    val id: Int?,

    @SerializedName("no")
    val no: Int?,

    @SerializedName("gr")
    val group: String?,

    @SerializedName("t")
    val time: String?,

    @SerializedName("l")
    val length: Int?,

    @SerializedName("tc")
    val track: String?,

    @SerializedName("in")
    val information: String?,

    @SerializedName("inf")
    val infoMinify: String?,

    @SerializedName("gs")
    val genus: String?,

    @SerializedName("gd")
    val gender: String?,

    @SerializedName("cr")
    val currency: String?,

    @SerializedName("vi")
    val video: String?,

    @SerializedName("pp")
    val photoFinish: String?,

    @SerializedName("leh")
    val lastEightHundred: String?,

    @SerializedName("h")
    var horses: List<TjkHorseDto>?,

    @SerializedName("pr")
    val prizes: List<RunBonusDto>?,

    @SerializedName("b")
    val bonuses: List<RunBonusDto>?,

    @SerializedName("rbr")
    val runBetResultList: List<RunBetResultDto>? = null,

    @SerializedName("pb")
    val probabilities: List<ProbableDto>? = null,

    @SerializedName("bd")
    val gameType: List<String>? = null,

    var isSelectedSystem: Boolean = false,
    var isHorseTab: Boolean = false

) {
    /**
     * Joins the short info and gender with a slash only when both are non-empty, so "3y" and "E"
     * give "3y/E". Otherwise, including when only gender is set, the getter returns infoMinify
     * passed through valueOrFallback.
     */
    val infoMinifyWithGender: String?
        get() {
            return if (!infoMinify.isNullOrEmpty() && !gender.isNullOrEmpty()) "$infoMinify/$gender" else infoMinify.valueOrFallback()
        }
}
