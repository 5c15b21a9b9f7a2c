/*
 * Wraps an AlertDialog.Builder. The title, message, icon and single button come from the
 * constructor and are read once, in show.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dialog.base.CancelCallback
import app.dialog.base.DialogAction

/**
 * A message with one button: it runs [action]; leaving the dialog otherwise runs [cancelCallback].
 */
class ConfirmDialog(
    private val activity: Activity,
    private val title: String?,
    private val message: String?,
    private val positiveText: String?,
    private val icon: Int,
    private val action: DialogAction?,
    private val cancelCallback: CancelCallback?,
) {
    /**
     * Read only when the dialog is dismissed, so a listener set after show still takes effect.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    fun show(): AlertDialog {
        // A null button text falls back to "Tamam". The positive button runs action and then
        // closes the dialog. Back or an outside touch runs cancelCallback, and both paths end in
        // the dismiss listener.
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText ?: "Tamam") { _, _ -> action?.onAction() }
            .setOnCancelListener { cancelCallback?.onCancel() }
            .setOnDismissListener { dismissListener?.onDismiss(it) }
        // An icon id of 0 means no icon, so setIcon is skipped.
        if (icon != 0) builder.setIcon(icon)
        return builder.show()
    }
}
