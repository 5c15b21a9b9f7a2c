/*
 * Shares text or a link to a specific app with ACTION_SEND plain-text intents pinned to one
 * package, showing a short toast when sharing cannot go ahead.
 */
package app.support

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import app.di.ResourceIdsE

object ShareHelper {
    fun shareOnFacebook(activity: Activity, link: String) {
        val pm: PackageManager = activity.packageManager
        // A missing app is detected before the intent is built, so startActivity is reached only
        // after the package lookup succeeds.
        if (!isPackageInstalled("com.facebook.katana", pm)) {
            UiHelper.showShortToast(activity, activity.getString(ResourceIdsE.facebookNotInstalledMessage))
            return
        }

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        intent.setPackage("com.facebook.katana")
        activity.startActivity(intent)
    }

    private fun isPackageInstalled(s: String, pm: PackageManager): Boolean {
        return try {
            // Any successful lookup counts as installed, and NameNotFoundException counts as
            // absent.
            pm.getPackageInfo(s, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun shareOnTwitter(activity: Activity, message: String) {
        // This path has no install check. A failing startActivity, such as when no activity
        // handles the pinned package, lands in the catch and shows the toast.
        try {
            val tweetIntent = Intent(Intent.ACTION_SEND)
            tweetIntent.type = "text/plain"
            tweetIntent.putExtra(Intent.EXTRA_TEXT, message)
            tweetIntent.setPackage("com.twitter.android")
            activity.startActivity(tweetIntent)
        } catch (e: Exception) {
            UiHelper.showShortToast(activity, activity.getString(ResourceIdsE.twitterShareFailedMessage))
        }
    }

    fun shareOnWhatsApp(activity: Activity, message: String) {
        val pm: PackageManager = activity.packageManager
        if (!isPackageInstalled("com.whatsapp", pm)) {
            UiHelper.showShortToast(activity, activity.getString(ResourceIdsE.whatsappNotInstalledMessage))
            return
        }
        val sIntent = Intent(Intent.ACTION_SEND)
        sIntent.type = "text/plain"
        sIntent.setPackage("com.whatsapp")
        sIntent.putExtra(Intent.EXTRA_TEXT, message)
        // The intent is wrapped in a chooser titled from resources, even though it is already
        // pinned to one package.
        activity.startActivity(Intent.createChooser(sIntent, activity.getString(ResourceIdsE.shareChooserTitle)))
    }
}
