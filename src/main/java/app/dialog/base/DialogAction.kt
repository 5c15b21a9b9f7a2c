/*
 * Being a fun interface, it accepts a lambda at Kotlin call sites.
 */
package app.dialog.base

/** What a dialog's confirming button does. */
fun interface DialogAction {
    fun onAction()
}
