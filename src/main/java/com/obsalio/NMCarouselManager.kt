/*
 * build and showNext form a loop. The item index travels in the bundle, and each notification
 * carries an open intent for its own item and a broadcast for the next one. NMPushReceiver answers
 * that broadcast with showNext, which rebuilds the notification on the new index. Pictures come
 * from NMImageFetcher's cache, so an item whose image was never fetched is shown without one.
 */
package com.obsalio

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import java.security.SecureRandom

/**
 * Shows the items of a carousel, slider or product-discovery push one at a time: the item's image
 * and title, a tap opens that item, "next" shows the following one (wrapping around).
 */
class NMCarouselManager(private val context: Context) {

    private val random = SecureRandom()

    fun build(data: Bundle, builder: NotificationCompat.Builder) {
        val pushObject = PushObjectParser.parse(data) ?: return
        val items = pushObject.pushStyle.carouselObjects
        // With no items the push is posted as built, without the carousel style.
        if (items.isNullOrEmpty()) {
            NMSDKModule.notificationHelper.notifyNotification(pushObject, builder.build())
            return
        }
        // Links the item URLs to the push id, so the cached bitmaps can be freed together with the
        // push.
        NMSDKModule.imageFetcher.registerPushImages(pushObject.pushId, items)
        // Clamped so an out-of-range index still picks an item: index 7 with 3 items shows item 2,
        // the last.
        val index = data.getInt(KEY_CAROUSEL_PUSH_START_INDEX, 0).coerceIn(0, items.size - 1)
        val item = items[index]

        val style = NotificationCompat.BigPictureStyle()
            .setBigContentTitle(item.title ?: pushObject.pushStyle.contentTitle)
            .setSummaryText(item.description ?: pushObject.pushStyle.contentText)
        NMSDKModule.imageFetcher.getImage(item.photoUrl)?.let { style.bigPicture(it) }
        builder.setStyle(style)

        val itemData = Bundle(data).apply { putInt(KEY_CAROUSEL_PUSH_START_INDEX, index) }
        val open = NMNotificationUtils.createPushIntent(pushObject, context).apply {
            action = ACTION_CAROUSEL_OPEN
            putExtras(itemData)
            setPackage(context.packageName)
        }
        builder.setContentIntent(
            PendingIntent.getActivity(
                context, random.nextInt(), open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        if (items.size > 1) {
            // Wraps around to the first item: with 3 items, index 2 leads to index 0.
            val nextData = Bundle(data).apply { putInt(KEY_CAROUSEL_PUSH_START_INDEX, (index + 1) % items.size) }
            val next = Intent(ACTION_CAROUSEL_NEXT).apply {
                putExtras(nextData)
                setPackage(context.packageName)
            }
            builder.addAction(
                0, "›",
                PendingIntent.getBroadcast(
                    context, random.nextInt(), next,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        NMSDKModule.notificationHelper.notifyNotification(pushObject, builder.build())
    }

    /** Rebuilds the notification on the item named in the bundle. */
    fun showNext(data: Bundle) {
        val pushObject = PushObjectParser.parse(data) ?: return
        // setOnlyAlertOnce keeps an update to a notification already shown from sounding or
        // vibrating again.
        build(data, NMSDKModule.notificationHelper.createNotification(data, pushObject).setOnlyAlertOnce(true))
    }

    companion object {
        const val KEY_CAROUSEL_PUSH_START_INDEX = "key.carousel.push.start.index"
        const val ACTION_CAROUSEL_OPEN = "com.obsalio.push.intent.carousel.OPEN"
        const val ACTION_CAROUSEL_NEXT = "com.obsalio.push.intent.carousel.NEXT"
    }
}
