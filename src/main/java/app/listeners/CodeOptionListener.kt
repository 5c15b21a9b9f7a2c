/*
 * A single-method callback, so a lambda can receive the chosen channel.
 */
package app.listeners

/** Receives the channel ("EMAIL" or "SMS") chosen for a password-reset code. */
fun interface CodeOptionListener {
    fun onOptionSelected(option: String)
}
