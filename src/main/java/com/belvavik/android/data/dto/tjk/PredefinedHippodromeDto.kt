package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * None of these fields has a default value. A missing key therefore yields null, and isForeign can
 * be null as well as true or false, so callers must treat null as a separate case.
 */
data class PredefinedHippodromeDto(
    /** Hipodromun genel key değerini içerir. */
    @SerializedName(value = "ky")
    val key: String?,

    /** Hipodromun genel ismini içerir. */
    @SerializedName(value = "n")
    val name: String?,

    /** Hipodromun bulunduğu şehri içerir. */
    @SerializedName(value = "c")
    val city: String?,

    /** Favori kuponun seçiminin yapıldığı yarışın yurt dışında olup olmadığını içerir. */
    @SerializedName(value = "isf")
    val isForeign: Boolean?
)
