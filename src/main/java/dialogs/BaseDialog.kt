package dialogs

import android.app.Dialog
import android.content.Context

/**
 * Base of the app's plain dialogs (photo finish, banner, list and date pickers, balance, coupon
 * name, contracts): an Android dialog over the given screen in the given theme. The screen is
 * usually BelvavikApp.currentActivity, which is null only while no screen is shown.
 */
open class BaseDialog(context: Context?, themeResId: Int) : Dialog(requireNotNull(context), themeResId)
