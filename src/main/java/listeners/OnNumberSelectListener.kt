/*
 * A single callback that receives the picked value as an Int.
 */
package listeners

/** Told which number was picked in a number list (misli, coupon count). */
interface OnNumberSelectListener {
    fun onNumberSelected(value: Int)
}
