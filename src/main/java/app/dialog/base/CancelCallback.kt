/*
 * A single-method interface, so Kotlin callers can pass a lambda where it is expected.
 */
package app.dialog.base

/** What a dialog's dismissing button (or back) does. */
fun interface CancelCallback {
    fun onCancel()
}
