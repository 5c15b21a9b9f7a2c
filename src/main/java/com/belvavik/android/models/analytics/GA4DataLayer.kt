/*
 * Holds one analytics event's values and turns them into a Bundle through toBundle. Required
 * strings are always written, while the nullable fields are written only when set.
 */
package com.belvavik.android.models.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

data class GA4DataLayer(
    val transactionId: String? = null,
    val totalAmount: Float? = null,
    val misli: String? = null,
    val items: ArrayList<Bundle>? = null,
    val couponCount: String? = null,
    var userBalance: Long? = null,
    var registerDate: String? = null,
    var externalMemberId: String? = null,
    val gamePlayType: String? = null,
    var loginStatus: String,
    val pageName: String,
    val betType: String,
    val betTypeId: String,
    val authorName: String
) : EventItem {

    /**
     * Fixed keys are always present. Currency is always TRY, and totalAmount is written under both
     * bet_value and value even when null. The keys added in apply appear only for non-null fields,
     * so an unset field leaves no key rather than a null entry.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            "loginStatus" to loginStatus,
            "pageName" to pageName,
            "bet_type" to betType,
            "bet_value" to totalAmount,
            "whichCoupon" to "",
            "authorName" to authorName,
            "currency" to "TRY",
            "value" to totalAmount
        ).apply {
            items?.let { putParcelableArrayList("items", it) }
            transactionId?.let { putString("transaction_id", it) }
            misli?.let { putString("misli_count", it) }
            couponCount?.let { putString("couponNumber", it) }
            userBalance?.let { putLong("userBalance", it) }
            registerDate?.let { putString("registerDate", it) }
            externalMemberId?.let { putString("external_member_id", it) }
            gamePlayType?.let { putString("gamePlayType", it) }
        }
}
