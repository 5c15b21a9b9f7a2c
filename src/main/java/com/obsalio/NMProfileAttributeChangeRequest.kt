/*
 * Pairs a value with an operation; Gson serializes them under the keys "value" and "opr".
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NMProfileAttributeChangeRequest<T>(
    @Expose
    @SerializedName(VALUE_KEY)
    val value: T?,

    @Expose
    @SerializedName(OPERATION_KEY)
    val operation: NMProfileOperation
) {
    companion object {
        const val VALUE_KEY = "value"
        const val OPERATION_KEY = "opr"
    }
}
