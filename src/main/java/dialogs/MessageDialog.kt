/*
 * Keeps its settings in mutable fields. Each setter changes one field and returns this, so calls
 * chain. show reads the fields once into a new AlertDialog, so setter calls made afterwards do not
 * change a dialog already shown.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.dialog.base.CancelCallback
import app.dialog.base.DialogAction

/**
 * A message with a confirming and, when [negativeText] is given, a dismissing button. It can be
 * built in one go or step by step with the setters, then shown with [show].
 */
class MessageDialog(
    private val activity: Activity,
    private var title: String? = null,
    private var message: String? = null,
    private var positiveText: String? = null,
    private var negativeText: String? = null,
    private var icon: Int = 0,
    private var action: DialogAction? = null,
    private var cancelCallback: CancelCallback? = null,
) {
    fun setTitle(title: String?) = apply { this.title = title }

    fun setMessage(message: String?) = apply { this.message = message }

    fun setPositiveButton(text: String?) = apply { positiveText = text }

    fun setNegativeButton(text: String?) = apply { negativeText = text }

    fun setIcon(icon: Int) = apply { this.icon = icon }

    fun setAction(action: DialogAction?) = apply { this.action = action }

    fun setCancelCallback(callback: CancelCallback?) = apply { cancelCallback = callback }

    fun show(): AlertDialog {
        // A null positive text falls back to "Tamam". The positive button runs action, and
        // cancelling by back or an outside touch runs cancelCallback.
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText ?: "Tamam") { _, _ -> action?.onAction() }
            .setOnCancelListener { cancelCallback?.onCancel() }
        // 0 is the no-icon default, so setIcon is called only for a real resource id.
        if (icon != 0) builder.setIcon(icon)
        // The negative button exists only when negativeText is set. It runs the same
        // cancelCallback as a cancel, so a callback cannot tell the two apart; without a callback,
        // it just closes the dialog.
        negativeText?.let { text -> builder.setNegativeButton(text) { _, _ -> cancelCallback?.onCancel() } }
        return builder.show()
    }
}
