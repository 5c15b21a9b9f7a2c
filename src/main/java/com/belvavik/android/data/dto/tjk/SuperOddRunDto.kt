/*
 * One run's super odd: a run number, a type given as a string, and its numeric value, all
 * nullable.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class SuperOddRunDto(

    @SerializedName("n")
    val runNo: Int? = null,

    @SerializedName("sot")
    val superOddType: String? = null,

    @SerializedName("v")
    val value: Double? = null

)
