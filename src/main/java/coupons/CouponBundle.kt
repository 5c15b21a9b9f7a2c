/*
 * Holds a coupon's optional id and status as nullable strings.
 */
package coupons

data class CouponBundle(
    val id: String?,
    val status: String?,
)
