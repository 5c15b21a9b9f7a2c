/*
 * Carries coupon amount, odds and earnings as text, plus a warning resource id and min and max
 * price.
 */
package app.fob.model

data class FobAmountModel(
    val couponAmount: String = "0.0",
    val totalOdd: String = "0.0",
    val maxEarning: String = "0.0",
    val totalSuperOdd: String = "",
    val superOddMaxEarning: String = "",
    val warningMinMaxAmountResId: Int = 0,
    val warningMinMaxAmountValue: String = "",
    val minPrice: Int = 0,
    val maxPrice: Int = 0,
)
