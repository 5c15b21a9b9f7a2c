/*
 * Pairs a forced and an optional update rule, either of which may be null.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class ConfigUpdate(
    @SerializedName("forcedUpdate") val forcedUpdate: ConfigUpdateInfo? = null,
    @SerializedName("optionalUpdate") val optionalUpdate: ConfigUpdateInfo? = null
)
