package dialogs

import android.app.Activity
import android.app.Dialog

/**
 * Base of the app's window dialogs: a plain Dialog over the given activity (usually
 * BelvavikApp.currentActivity) in the given theme; each subclass sets its own content in onCreate.
 */
open class BaseDialog(activity: Activity?, themeResId: Int) : Dialog(activity!!, themeResId)
