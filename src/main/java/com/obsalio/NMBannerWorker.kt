/*
 * Runs each banner push on one background thread, in arrival order, so the blocking image download
 * stalls no caller. The push JSON is parsed and a builder comes from the notification helper. The
 * style then depends on whether the image arrived, and the helper posts the result.
 */
package com.obsalio

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import java.util.concurrent.Executors

/**
 * Builds a banner push (style 5) off the main thread: the banner image is downloaded first and
 * shown as the expanded picture; without it the push is shown as big text.
 */
object NMBannerWorker {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun createAndStart(context: Context, pushObjectStr: String, data: Bundle?) {
        executor.execute {
            val pushObject = GsonUtil.getGson().fromJson(pushObjectStr, ObsalioPushObject::class.java)
            val bundle = data ?: Bundle()
            val style = pushObject.pushStyle
            val builder = NMSDKModule.notificationHelper.createNotification(bundle, pushObject)
            // A null or empty image path skips the download and goes straight to the text style.
            val banner: Bitmap? = style.bigPicturePath?.takeIf { it.isNotEmpty() }?.let { path ->
                try {
                    // get() blocks this worker thread until Glide delivers the bitmap or fails;
                    // any exception falls back to the text style.
                    Glide.with(context.applicationContext).asBitmap().load(path).submit().get()
                } catch (e: Exception) {
                    NMSDKModule.logger.d("Banner image cannot be downloaded. Simple text push will be shown!")
                    null
                }
            }
            if (banner != null) {
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(banner).setSummaryText(style.contentText))
                builder.setLargeIcon(banner)
            } else {
                // Uses the long text when present, otherwise the normal content text.
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(style.bigContentText ?: style.contentText))
            }
            NMSDKModule.notificationHelper.notifyNotification(pushObject, builder.build())
        }
    }
}
