/*
 * Gson-mapped push payload: the "pid" key fills notificationId and the "prms" object nests a
 * Parameters.
 */
package com.belvavik.android.models.notification

import com.google.gson.annotations.SerializedName

data class ObsalioPushModel(@SerializedName("pid") val notificationId: String? = null,
                            @SerializedName("prms") val parameters: Parameters? = null)
