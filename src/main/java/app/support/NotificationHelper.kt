/*
 * Turns one push into one posted notification. It resolves a context and stops when the user has
 * turned notifications off. On Android 8 and later it makes sure the channel exists. It then wraps
 * the caller's intent in a pending intent keyed by the push id and posts the notification under
 * that same id.
 */
package app.support

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.notification.PushData

/**
 * Shows a push message as a system notification; tapping it starts the given intent. Without a
 * screen's context it posts through the application's.
 */
class NotificationHelper(private val context: Context?) {

    /**
     * Returns without doing anything when no context can be found or notifications are disabled
     * for the app.
     */
    fun dispatch(pushData: PushData, intent: Intent) {
        val context = context ?: BelvavikApp.appContext ?: return
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this on every push makes no second channel, because creating a channel whose
            // id already exists leaves the existing one in place.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        // Each push gets its own request code so the extras of an earlier one are not reused.
        val id = pushData.id?.takeIf { it != 0 } ?: System.currentTimeMillis().toInt()
        // NEW_TASK lets the activity start from the application context; the caller's intent
        // object itself gets these flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // UPDATE_CURRENT puts this intent's extras into any pending intent that already has this
        // request code. Android 12 and later require a mutability flag, here IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // An app with no icon falls back to a system icon, because a notification needs a valid
        // small icon.
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(pushData.title)
            .setContentText(pushData.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(pushData.message))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        try {
            // A later push with the same id replaces this notification instead of adding another
            // one.
            manager.notify(id, notification)
        } catch (e: SecurityException) {
            // The notification permission was taken away between the check and the post.
            Log.w("NotificationHelper", "notification not shown", e)
        }
    }

    private companion object {
        /**
         * Changing this id creates a new channel, and the settings the user chose for the old
         * channel don't carry over.
         */
        const val CHANNEL_ID = "belvavik_push"
        const val CHANNEL_NAME = "Bildirimler"
    }
}
