/*
 * Four variants of a limit: None carries nothing, the others carry earning or odd values as
 * doubles.
 */
package app.fob.model

sealed class FobEarningLimit {
    data object None : FobEarningLimit()
    data class NoLimit(val dailyMaxEarning: Double) : FobEarningLimit()
    data class Passive(val odd: Double, val superOdd: Double) : FobEarningLimit()
    data class Active(val dailyMaxEarning: Double, val superOddEarning: Double) : FobEarningLimit()
}
