/*
 * Gson-mapped record for one stablemate entry, tied to a run through both a run number and a run
 * id, with its outcome nested as StablematesResultDto.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * The "pc" key is read here as a Double, while StablematesResultDto reads the same key as a
 * String; every field defaults to null.
 */
data class StablematesDto(

    @SerializedName("i")
    val id: Int? = null,

    @SerializedName("isr")
    val isRunning: Boolean? = null,

    @SerializedName("n")
    val name: String? = null,

    @SerializedName("no")
    val no: Int? = null,

    @SerializedName("pc")
    val pick: Double? = null,

    @SerializedName("re")
    val result: StablematesResultDto? = null,

    @SerializedName("rn")
    val runNo: Int? = null,

    @SerializedName("ru")
    val runId: Int? = null,

    @SerializedName("sm")
    val stablemate: Int? = null,

    @SerializedName("str")
    val start: Int? = null

)
