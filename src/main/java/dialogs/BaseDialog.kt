package dialogs

import android.content.Context
import android.app.Dialog

/**
 * Base of the app's window dialogs: a plain Dialog over the given context (usually
 * BelvavikApp.currentActivity) in the given theme; each subclass sets its own content in onCreate.
 */
open class BaseDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId)
