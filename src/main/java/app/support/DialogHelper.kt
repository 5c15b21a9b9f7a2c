/*
 * Shows dialogs from an activity through companion functions that need no instance. The short
 * entry points fill in defaults and forward: showWithDefaults, showDefault and showInfo reach
 * showDialog, which builds a ConfirmDialog with one positive text, while showAlertWithDefaults and
 * showOnUiThread reach showDialogNow, which builds a MessageDialog with positive and negative
 * texts. Each path skips the dialog when the activity is finishing. showDialog, showExisting and
 * showOnUiThread catch and log a window BadTokenException, while showDialogNow lets it propagate.
 */
package app.support

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import android.view.WindowManager
import app.dialog.base.CancelCallback
import app.dialog.base.DialogAction
import app.util2.orZero
import dialogs.ConfirmDialog
import dialogs.MessageDialog

abstract class DialogHelper {
    companion object {
        /** The helper itself, for callers that reach it as `DialogHelper.helper`. */
        val helper: Companion get() = this

        /** One button; [onDismiss] runs however the dialog is closed. */
        fun showWithDefaults(
            activity: Activity,
            title: String? = null,
            message: String? = null,
            buttonText: String? = null,
            iconRes: Int = 0,
            positiveCallback: DialogAction? = null,
            onDismiss: (() -> Unit)? = null
        ) = showDialog(activity, title, message, buttonText, iconRes, positiveCallback, null, onDismiss)

        /** A question with two buttons; [action] runs on the confirming one. */
        fun showAlertWithDefaults(
            activity: Activity,
            title: String? = null,
            message: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            icon: Int = 0,
            action: DialogAction? = null
        ) = showDialogNow(activity, title, message, positiveText, negativeText, icon, action)

        /**
         * Only a message is passed, so the title, button text, icon and callbacks take
         * showDialog's defaults.
         */
        fun showDefault(activity: Activity, black50Message: String?) = showDialog(activity, message = black50Message)

        fun showDialogNow(
            activity: Activity,
            title: String?,
            message: String?,
            positiveText: String? = null,
            negativeText: String? = null,
            resIcon: Int? = null,
            action: DialogAction? = null,
            cancelCallback: CancelCallback? = null
        ) {
            // Returns without showing anything when the activity is finishing, so no callback
            // runs. Unlike showDialog, there is no BadTokenException catch here.
            if (activity.isFinishing) return
            // resIcon is nullable on this path, unlike showDialog's Int, and goes through orZero
            // before reaching the dialog.
            MessageDialog(
                activity,
                title,
                message,
                positiveText,
                negativeText,
                orZero(resIcon),
                action,
                cancelCallback
            ).show()
        }

        @JvmStatic
        fun showInfo(activity: Activity, title: String?, message: String?) =
            showDialog(activity, title, message)

        fun showDialog(
            activity: Activity, title: String? = null, message: String? = null,
            positiveText: String? = null,
            resIcon: Int = 0,
            action: DialogAction? = null,
            cancelCallback: CancelCallback? = null,
            onDismiss: (() -> Unit)? = null
        ) {
            // Adapts the no-argument onDismiss lambda to a listener that takes a DialogInterface.
            // Inside it, the name resolves to the parameter lambda.
            fun onDismiss(d: DialogInterface) {
                onDismiss?.invoke()
            }
            try {
                if (activity.isFinishing) return
                val dialog = ConfirmDialog(
                    activity,
                    title,
                    message,
                    positiveText,
                    resIcon,
                    action,
                    cancelCallback
                )
                // The listener is set before show, so every dismissal of the shown dialog reaches
                // onDismiss.
                dialog.setOnDismissListener(::onDismiss)
                dialog.show()

            } catch (e: WindowManager.BadTokenException) {
                // The token failure is logged and swallowed, so the caller gets no signal that
                // nothing was shown.
                Log.e("app.example", Log.getStackTraceString(e))
            }
        }

        /**
         * Shows a dialog the caller already built, with the same finishing check and
         * token-exception logging as showDialog.
         */
        fun showExisting(activity: Activity, dialog: MessageDialog) {
            try {
                if (activity.isFinishing) return
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                Log.e("app.example", Log.getStackTraceString(e))
            }
        }

        fun showOnUiThread(
            activity: Activity,
            title: String? = null,
            message: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            resIcon: Int? = null,
            action: DialogAction? = null,
            cancelCallback: CancelCallback? = null
        ) {
            // The outer catch covers posting the runnable; a token exception raised inside
            // showDialogNow later on the UI thread is caught within the runnable.
            try {
                // The work is posted to the UI thread, so this can return before the dialog
                // appears. A caller already on the UI thread has it run at once.
                activity.runOnUiThread {
                    try {
                        showDialogNow(
                            activity, title, message, positiveText, negativeText, resIcon, action,
                            cancelCallback
                        )
                    } catch (e: WindowManager.BadTokenException) {
                        Log.e("app.example", Log.getStackTraceString(e))
                    }
                }
            } catch (e: WindowManager.BadTokenException) {
                Log.e("app.example", Log.getStackTraceString(e))
            }
        }
    }
}
