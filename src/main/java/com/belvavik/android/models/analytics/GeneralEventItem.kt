/*
 * Builds an analytics event Bundle from optional string fields.
 */
package com.belvavik.android.models.analytics

import android.os.Bundle

data class GeneralEventItem(
    val type: String? = null,
    val bank: String? = null,
    val campaignName: String? = null,
    val gamePlayType: String? = null
) : EventItem {
    override fun toBundle(): Bundle {
        // Each key is added only for a non-null value, so an instance with every field null yields
        // an empty Bundle.
        return Bundle().apply {
            type?.let { putString("type", it) }
            bank?.let { putString("bank", it) }
            campaignName?.let { putString("campaign_name", it) }
        }
    }
}
