/*
 * Builds a MessageDialog from four string resources. The positive button runs onForgotPassword;
 * the negative button and cancelling only close the dialog, since no cancel callback is set.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.belvavik.android.R

/**
 * Told on registering with an identity that already has a membership: the member may go on to
 * recover the password ([onForgotPassword]) or close the message.
 */
class AlreadyRegisteredDialog(
    private val activity: Activity,
    private val onForgotPassword: () -> Unit
) {
    /**
     * Returns the shown dialog so the caller can dismiss it; the lambda becomes the DialogAction
     * run by the positive button.
     */
    fun show(): AlertDialog = MessageDialog(activity)
        .setTitle(activity.getString(R.string.already_registered_title))
        .setMessage(activity.getString(R.string.already_registered_message))
        .setPositiveButton(activity.getString(R.string.already_registered_forgot_password))
        .setNegativeButton(activity.getString(R.string.already_registered_close))
        .setAction { onForgotPassword() }
        .show()
}
