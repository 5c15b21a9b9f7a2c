/*
 * Pairs a listed coupon with its parsed status and a mutable focus flag.
 */
package coupon.adapter

import betting.CouponStatus
import com.belvavik.android.data.dto.coupons.CouponListDto

data class CouponAdapterModel(
    val statusType: CouponStatus,
    val coupon: CouponListDto,
    var isFocused: Boolean
)
