/*
 * Handles everything push-related: incoming payloads, device tokens, and taps or dismissals of
 * notifications. handlePushMessage parses a bundle and dispatches on its push type to one of
 * several paths: the notification chain (base builder, then thumbnail, then large icon, then
 * style, then notifyManager), popups and in-app messages stored with callbacks, a config refresh,
 * broadcasts, or a recall. Each image step runs inside the previous fetch callback, so the builder
 * is complete before it is posted. The open, button and carousel handlers record pushActionInfo,
 * send an open event and perform the action. The action's completion runs
 * callPushActionCallbackByPushType, which reads pushActionInfo and then clears it.
 */
package com.obsalio

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.obsalio.ActionManager.ActionSource
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as RequestTarget

class PushManager {

    /**
     * Holds the action name and data bundle of the latest notification interaction until
     * callPushActionCallbackByPushType consumes it. Only one entry is kept, so a second
     * interaction before the first action completes replaces the first.
     */
    private var pushActionInfo: Pair<String, Bundle>? = null

    /**
     * Serializes the whole push object to JSON with the shared Gson and passes it to
     * NMBannerWorker with the bundle. Unlike the other style paths, it neither touches the builder
     * nor calls notifyManager here.
     */
    private fun applyStyleBanner(
        context: Context,
        nmPushObject: ObsalioPushObject,
        data: Bundle?,
    ) {
        val pushObjectStr = GsonUtil.getGson().toJson(nmPushObject)
        NMBannerWorker.createAndStart(context, pushObjectStr, data)
    }

    /**
     * Nothing is posted synchronously. The notification goes out only from the fetch callbacks,
     * either as a big picture or, on failure, through the big-text fallback.
     */
    private fun applyStyleBigPicture(
        pushStyle: ObsalioPushStyle,
        builder: NotificationBuilder,
        p: ObsalioPushObject,
    ) {
        val bigPicStyle = BigPictureStyle()
        if (!pushStyle.bigContentTitle.isNullOrEmpty()) {
            bigPicStyle.setBigContentTitle(pushStyle.bigContentTitle)
        }

        if (pushStyle.subText.isNullOrEmpty()) {
            bigPicStyle.setSummaryText(pushStyle.contentText)
        }

        // Get image
        NMSDKModule.imageFetcher.fetchBigPicture(
            pushStyle.bigPicturePath,
            object : RequestListener<Bitmap> {
                // A failed download still produces a notification, because big text is applied to
                // the same builder. Returning false leaves Glide's normal failure handling in
                // place.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: RequestTarget<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    NMSDKModule.logger.d("Push image cannot be downloaded. Simple text push will be shown!")
                    applyStyleBigText(pushStyle, builder, p)
                    return false
                }

                override fun onResourceReady(
                    realResource: Bitmap,
                    model: Any,
                    target: RequestTarget<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // The bitmap must be attached and the style set before notifyManager builds
                    // the notification, or the picture would be missing.
                    bigPicStyle.bigPicture(realResource)
                    builder.setStyle(bigPicStyle)
                    notifyManager(p, builder)
                    return false
                }
            },
        )
    }

    /**
     * The expanded text is bigContentText when it is non-empty and contentText otherwise; the big
     * title is set only if present. This path posts immediately, and it also serves as the
     * fallback for failed big pictures and for unknown style values.
     */
    private fun applyStyleBigText(
        pushStyle: ObsalioPushStyle,
        builder: NotificationBuilder,
        p: ObsalioPushObject,
    ) {
        val bigTextStyle = BigTextStyle()
        if (!pushStyle.bigContentTitle.isNullOrEmpty()) {
            bigTextStyle.setBigContentTitle(pushStyle.bigContentTitle)
        }
        if (!pushStyle.bigContentText.isNullOrEmpty()) {
            bigTextStyle.bigText(pushStyle.bigContentText)
        } else {
            bigTextStyle.bigText(pushStyle.contentText)
        }
        builder.setStyle(bigTextStyle)
        notifyManager(p, builder)
    }

    /**
     * Fetches images for the carousel objects, then builds through carouselManager with the bundle
     * and builder. Posting is not done here, since notifyManager is not called.
     */
    private fun applyStyleCarousel(
        data: Bundle,
        p: ObsalioPushObject,
        builder: NotificationBuilder,
    ) {
        NMSDKModule.imageFetcher.fetchCarouselImages(p.pushStyle.carouselObjects) {
            NMSDKModule.carouselManager.build(data, builder)
        }
    }

    /**
     * Unlike carousel and slider, this skips the build when carouselObjects is null or empty, so
     * in that case nothing further happens for the notification.
     */
    private fun applyStyleProductDiscovery(
        data: Bundle,
        p: ObsalioPushObject,
        builder: NotificationBuilder,
    ) {
        NMSDKModule.imageFetcher.fetchProductDiscoveryImages(p.pushStyle.carouselObjects) {
            if (!p.pushStyle.carouselObjects.isNullOrEmpty()) {
                NMSDKModule.carouselManager.build(data, builder)
            }
        }
    }

    private fun applyStyleSlider(
        data: Bundle,
        p: ObsalioPushObject,
        builder: NotificationBuilder,
    ) {
        NMSDKModule.imageFetcher.fetchSliderImages(p.pushStyle.carouselObjects) {
            NMSDKModule.carouselManager.build(data, builder)
        }
    }

    /**
     * Chooses the style path from pushStyle.pushStyle: 1 picture, 2 slider, 3 carousel, 4 product
     * discovery, 5 banner. The value 0 and any other value get big text, so for example style 9 is
     * shown as big text.
     */
    private fun applyStyleToNotificationAndNotifyManager(
        data: Bundle,
        context: Context,
        p: ObsalioPushObject,
        builder: NotificationBuilder,
    ) {
        val pushStyle = p.pushStyle
        when (pushStyle.pushStyle) {
            1 -> applyStyleBigPicture(pushStyle, builder, p)
            3 -> applyStyleCarousel(data, p, builder)
            2 -> applyStyleSlider(data, p, builder)
            4 -> applyStyleProductDiscovery(
                data,
                p,
                builder
            )

            5 -> applyStyleBanner(context, p, data)
            0 -> applyStyleBigText(pushStyle, builder, p)
            else -> applyStyleBigText(pushStyle, builder, p)
        }
    }

    /**
     * Without a largeIconPath it goes straight to the style step. With one, it fetches the icon
     * and runs the same style step whether the fetch succeeds or fails, so a bad icon URL never
     * blocks the notification.
     */
    private fun checkBigPictureAndContinue(
        context: Context,
        data: Bundle,
        pushObject: ObsalioPushObject,
        builder: NotificationBuilder,
    ) {
        val pushStyle = pushObject.pushStyle
        if (pushStyle.largeIconPath.isNullOrEmpty()) {
            applyStyleToNotificationAndNotifyManager(data, context, pushObject, builder)
        } else {
            // Get large bm
            NMSDKModule.imageFetcher.fetchLargeIcon(
                pushStyle.largeIconPath,
                object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: RequestTarget<Bitmap?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        applyStyleToNotificationAndNotifyManager(
                            data,
                            context,
                            pushObject,
                            builder
                        )
                        return false
                    }

                    override fun onResourceReady(
                        realResource: Bitmap,
                        model: Any,
                        target: RequestTarget<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        applyStyleToNotificationAndNotifyManager(
                            data,
                            context,
                            pushObject,
                            builder
                        )
                        return false
                    }
                },
            )
        }
    }

    /**
     * Returns without posting anything if contentText is null or empty. Otherwise it gets a base
     * builder from notificationHelper, then runs the chain. When thumbnailPath is set, the
     * thumbnail is fetched first and becomes the large icon if it loads. Either outcome continues
     * to checkBigPictureAndContinue with the same builder.
     */
    private fun createBasicNotificationAndCallApplyStyle(
        context: Context,
        data: Bundle,
        p: ObsalioPushObject,
    ) {
        val pushStyle = p.pushStyle ?: return
        if (pushStyle.contentText.isNullOrEmpty()) return
        val builder: NotificationBuilder = NMSDKModule.notificationHelper.createNotification(
            data,
            p
        )

        // Case that Thumbnail is exist
        if (pushStyle.thumbnailPath.isNullOrEmpty()) {
            checkBigPictureAndContinue(context, data, p, builder)
        } else {
            NMSDKModule.imageFetcher.fetchThumbnail(
                pushStyle.thumbnailPath,
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: RequestTarget<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        checkBigPictureAndContinue(context, data, p, builder)
                        return false
                    }

                    override fun onResourceReady(
                        realResource: Bitmap,
                        model: Any,
                        target: RequestTarget<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The thumbnail is set as the large icon before the next step, so every
                        // later style builds on it.
                        builder.setLargeIcon(realResource)
                        checkBigPictureAndContinue(context, data, p, builder)
                        return false
                    }
                },
            )
        }
    }

    /**
     * A non-instant message is always stored. An instant-show message is stored only while the app
     * is in the foreground. The stored InAppMessage copies the push's action, ids and expiration,
     * and InAppMessageCallback later decides whether to show it or drop it.
     */
    private fun handleInAppMessage(
        p: ObsalioPushObject,
        context: Context,
    ) {
        if (!p.isInstantShow || ForegroundTracker.isForeground) {
            val inAppMessage = InAppMessage(
                p.inAppMessageAction,
                p.pushId,
                p.pushInstanceId,
                p.pushAction,
                p.popupExpirationTime,
            )
            NMSDKModule.stateManager.putInAppMessage(
                inAppMessage,
                InAppMessageCallback(context, inAppMessage, p),
            )
        } else {
            NMSDKModule.logger.d("App is on background, instant show in-app message will not be stored for future presentation.")
        }
    }

    /**
     * Builds the notification at this moment, so every style change must happen before this call.
     */
    private fun notifyManager(
        p: ObsalioPushObject,
        builder: NotificationBuilder,
    ) {
        NMSDKModule.notificationHelper.notifyNotification(p, builder.build())
    }

    /**
     * Copies the incoming bundle before adding the sender id, so the caller's bundle isn't
     * changed. A null bundle yields one that holds only the sender id. setPackage limits delivery
     * to receivers inside the app's own package.
     */
    private fun sendPushReceivedBroadcast(
        context: Context,
        senderId: String?,
        data: Bundle?,
    ) {
        val dataBundle = if (data != null) Bundle(data) else Bundle()
        dataBundle.putString(KEY_SENDER_ID, senderId)
        val pushReceiveBroadcastIntent = Intent("com.obsalio.push.intent.RECEIVE")
        pushReceiveBroadcastIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        pushReceiveBroadcastIntent.putExtras(dataBundle)
        pushReceiveBroadcastIntent.setPackage(context.packageName)
        context.sendBroadcast(pushReceiveBroadcastIntent)
    }

    /**
     * Reparses the stored bundle and calls the matching method on nmPushActionCallbacks for the
     * recorded action name. pushActionInfo is cleared afterwards even when it was null or the name
     * matched no branch, so each recorded interaction fires at most one round of callbacks.
     */
    fun callPushActionCallbackByPushType() {
        pushActionInfo?.let { res ->
            val actionName = res.first
            val dataBundle = res.second
            val p = PushObjectParser.parse(dataBundle)

            when (actionName) {
                "com.obsalio.push.intent.OPEN" -> {
                    Obsalio.nmPushActionCallbacks?.onPushOpen(
                        NMMainModule.context,
                        dataBundle,
                        p,
                    )
                }

                "com.obsalio.push.intent.carousel.OPEN" -> {
                    // Bundle.getInt returns 0 when the key is absent. A missing index therefore
                    // selects the first carousel object; for example, a stored 2 selects
                    // carouselObjects[2].
                    val carouselIndex =
                        dataBundle.getInt(NMCarouselManager.KEY_CAROUSEL_PUSH_START_INDEX)

                    Obsalio.nmPushActionCallbacks?.onPushOpen(
                        NMMainModule.context,
                        dataBundle,
                        p,
                    )
                    p.pushStyle.carouselObjects?.let { carouselObjects ->
                        Obsalio.nmPushActionCallbacks?.onCarouselObjectSelected(
                            NMMainModule.context,
                            dataBundle,
                            p,
                            carouselIndex,
                            carouselObjects[carouselIndex],
                        )
                    }
                }

                "com.obsalio.push.intent.BUTTON" -> {
                    Obsalio.nmPushActionCallbacks?.onPushButtonClicked(
                        NMMainModule.context,
                        dataBundle,
                        p,
                    )
                }
            }
        }

        pushActionInfo = null
    }

    /**
     * Cancels the notification, records pushActionInfo and updates the ids, then returns if the
     * carousel list is null. The record stays set in that case. With a session it sends an open
     * event carrying the carousel object's id, performs the action as CLICKED_PUSH, clears images
     * and state, and schedules clearing of the waiting objects. Without a session and before SDK
     * start, it does the same for actions handled in the background and otherwise only opens the
     * app.
     */
    fun handleCarouselPushOpen(
        context: Context,
        data: Bundle,
        p: ObsalioPushObject?,
        notificationID: Int,
        carouselObjectIndex: Int,
    ) {
        if (p == null) return
        // The safe cast yields null when the service isn't a NotificationManager, and the cancel
        // is then skipped.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        manager?.cancel(notificationID)

        pushActionInfo = Pair(
            "com.obsalio.push.intent.carousel.OPEN",
            data,
        )
        NMSDKModule.stateManager.updatePushIdAndPushInstanceId(
            p.pushId,
            p.pushInstanceId,
        )

        val carouselObject = p.pushStyle.carouselObjects?.get(carouselObjectIndex) ?: return

        // A session counts as started only for a non-null, non-empty sessionId; == true turns a
        // null result into false.
        val isSessionStarted = NMSDKModule.stateManager.identifiers.sessionId?.isNotEmpty() == true
        if (isSessionStarted) {
            NMSDKModule.requestSender.sendRequestEvent(
                EventPushOpen(p.pushId, p.pushInstanceId, carouselObject.id),
            )
            NMSDKModule.actionManager.performAction(
                context,
                carouselObject.action,
                ActionSource.CLICKED_PUSH,
            ) {
                callPushActionCallbackByPushType()
            }
            NMSDKModule.imageFetcher.clearPushImages(p.pushId)
            NMSDKModule.notificationHelper.setNotificationState(
                notificationID,
                false,
            )
            NMSDKModule.stateManager.clearWaitingPushObjectDelayedOneSec()
            NMSDKModule.stateManager.clearWaitingCarouselObjectIndexDelayedOneSec()
        } else if (!NMSDKModule.stateManager.isSDKStarted) {
            if (NMSDKModule.actionManager.shouldHandleNotificationInBackground(carouselObject.action)) {
                NMSDKModule.requestSender.sendRequestEvent(
                    EventPushOpen(p.pushId, p.pushInstanceId, carouselObject.id),
                )
                NMSDKModule.actionManager.performAction(context, carouselObject.action) {
                    callPushActionCallbackByPushType()
                }
                NMSDKModule.imageFetcher.clearPushImages(p.pushId)
                NMSDKModule.notificationHelper.setNotificationState(
                    notificationID,
                    false,
                )
            } else {
                NMSDKModule.actionManager.openApp(context)
            }
        }
    }

    /**
     * Follows the same rule as in-app messages: an instant-show popup is stored only while the app
     * is in the foreground, and any other popup is always stored.
     */
    fun handlePopup(
        context: Context?,
        tempPopup: Popup,
    ) {
        if (!tempPopup.isInstantShow || ForegroundTracker.isForeground) {
            NMSDKModule.stateManager.putPopup(
                tempPopup,
                PopupCallback(tempPopup, context),
            )
        } else {
            NMSDKModule.logger.d("App is on background, instant show popup will not be stored for future presentation.")
        }
    }

    /**
     * Returns before cancelling anything if either the push or the button is null. The flow
     * matches handleCarouselPushOpen, but the event carries the button id, push images are not
     * cleared, and the waiting interactive-action index is cleared instead of the carousel index.
     */
    fun handlePushButtonClicked(
        context: Context,
        data: Bundle,
        p: ObsalioPushObject?,
        button: ObsalioInteractiveAction?,
        notificationId: Int,
    ) {
        if (p == null || button == null) return
        val manager: NotificationManager? =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        manager?.cancel(notificationId)

        pushActionInfo = Pair(
            "com.obsalio.push.intent.BUTTON",
            data,
        )
        NMSDKModule.stateManager.updatePushIdAndPushInstanceId(
            p.pushId,
            p.pushInstanceId,
        )
        val isSessionStarted =
            NMSDKModule.stateManager.identifiers.sessionId?.isNotEmpty() == true
        if (isSessionStarted) {
            NMSDKModule.requestSender.sendRequestEvent(
                EventPushOpen(p.pushId, p.pushInstanceId, button.id),
            )
            NMSDKModule.actionManager.performAction(
                context,
                button.action,
                ActionSource.CLICKED_PUSH,
            ) {
                callPushActionCallbackByPushType()
            }
            NMSDKModule.notificationHelper.setNotificationState(
                notificationId,
                false,
            )
            NMSDKModule.stateManager.clearWaitingPushObjectDelayedOneSec()
            NMSDKModule.stateManager.clearWaitingInteractiveActionIndexDelayedOneSec()
        } else if (!NMSDKModule.stateManager.isSDKStarted) {
            if (NMSDKModule.actionManager.shouldHandleNotificationInBackground(
                    button.action,
                ) == true
            ) {
                NMSDKModule.requestSender.sendRequestEvent(
                    EventPushOpen(p.pushId, p.pushInstanceId, button.id),
                )
                NMSDKModule.actionManager.performAction(context, button.action) {
                    callPushActionCallbackByPushType()
                }
                NMSDKModule.notificationHelper.setNotificationState(
                    notificationId,
                    false,
                )
            } else {
                NMSDKModule.actionManager.openApp(context)
            }
        }
    }

    /**
     * A null push does nothing. Otherwise it reports the dismissal, drops the push's cached images
     * and marks the notification state false.
     */
    fun handlePushDismiss(
        p: ObsalioPushObject?,
        notificationID: Int,
    ) {
        if (p == null) return
        NMSDKModule.requestSender.sendRequestPushDismissEvent(
            EventPushDismiss(p.pushId, p.pushInstanceId),
        )
        NMSDKModule.imageFetcher.clearPushImages(p.pushId)
        NMSDKModule.notificationHelper.setNotificationState(
            notificationID,
            false,
        )
        NMSDKModule.logger.d("Send push dismissed event.")
    }

    /**
     * Entry point for incoming push data. A bundle that is missing KEY_PUSH_DATA, or a null
     * bundle, is rebroadcast to the app unchanged. Data that fails to parse is dropped silently.
     */
    fun handlePushMessage(
        context: Context,
        senderId: String?,
        data: Bundle?,
    ) {
        if (null == data || !data.containsKey(KEY_PUSH_DATA)) {
            sendPushReceivedBroadcast(context, senderId, data)
            return
        }

        val p = PushObjectParser.parse(data) ?: return

        NMSDKModule.logger.json(data.getString(KEY_PUSH_DATA))

        // Only the last shown id is remembered, and only show-once pushes update it. For example,
        // the sequence A, A drops the second A, but A, B, A shows the third if B is also
        // show-once.
        if (p.isShowOnce) {
            if (NMSDKModule.stateManager.lastShownPushId == p.pushId) return
            NMSDKModule.stateManager.lastShownPushId = p.pushId
        }

        // The receive receipt goes out before the type dispatch, so it is sent even when a later
        // branch returns early, for example while a force popup is active.
        if (p.isDeliveryRequested) {
            NMSDKModule.requestSender.sendRequestPushReceiveEvent(
                EventPushReceive(p.pushId, p.pushInstanceId),
            )
            NMSDKModule.logger.d("Send push received event.")
        }

        when (p.pushType) {
            // The notification is built asynchronously through image fetches, and the receive
            // broadcast is sent without waiting for it.
            1, 2 -> {
                createBasicNotificationAndCallApplyStyle(context, data, p)
                sendPushReceivedBroadcast(context, senderId, data)
                NMSDKModule.logger.d("Show push notification.")
            }

            3, 14 -> {
                // While the force-popup flag is set, popup types 3, 14 and 12 are dropped. Nothing
                // in this class clears the flag.
                if (NMSDKModule.stateManager.isForcePopupActive) return
                val tempPopup =
                    Popup(
                        p.pushId,
                        p.pushInstanceId,
                        p.pushAction,
                        p.popupExpirationTime,
                        ActionManager.isShowWebWidgetAction(p),
                        p.isInstantShow,
                    )
                handlePopup(context, tempPopup)
            }

            12 -> {
                if (NMSDKModule.stateManager.isForcePopupActive) return
                // The popup carries its own action instead of the push action
                val popupAction = JsonObject()
                popupAction.addProperty("at", 6)
                val tempPopup =
                    Popup(
                        p.pushId,
                        p.pushInstanceId,
                        popupAction,
                        p.popupExpirationTime,
                        false,
                        p.isInstantShow,
                    )
                handlePopup(context, tempPopup)
            }

            // Type 13 doesn't check the flag itself. It adds dismissCancel=true to the push's
            // action and sets the flag after handing off the popup. Later popups are blocked even
            // if this one was not stored, as happens when it is instant-show and the app is in the
            // background.
            13 -> {
                NMSDKModule.logger.i("Force update dialog in progress, other popup dialogs will be skipped.")
                val popAction = p.pushAction
                popAction.addProperty("dismissCancel", true)
                val tempPopup =
                    Popup(
                        p.pushId,
                        p.pushInstanceId,
                        popAction,
                        p.popupExpirationTime,
                        false,
                        p.isInstantShow,
                    )
                handlePopup(context, tempPopup)
                NMSDKModule.stateManager.isForcePopupActive = true
            }

            8 -> {
                // A config refresh is requested only for a newer version. For example, stored 3
                // with incoming 4 sends a request, while incoming 3 only logs.
                if (NMSDKModule.stateManager.appConfigVersion < p.appConfigVersion) {
                    NMSDKModule.requestSender.sendRequestAppConfig()
                }
                NMSDKModule.logger.d("Config push received.")
            }

            6 -> {
                sendPushReceivedBroadcast(context, senderId, data)
                NMSDKModule.logger.d("Silent push received.")
            }

            11 -> {
                NMSDKModule.notificationHelper.recallNotification(p)
            }

            10 -> {
                handleInAppMessage(p, context)
            }

            else -> {}
        }
    }

    /**
     * Type 1 performs the push action, and type 2 does the same when it has no interactive
     * actions. Otherwise type 2 shows an AlertDialog, so context must be able to host a dialog.
     * Any other type does nothing. Each dialog button performs its action, then sends an open
     * event carrying that action's id.
     */
    fun handlePushObject(
        context: Context,
        pushObject: ObsalioPushObject,
    ) {
        when (pushObject.pushType) {
            1 -> {
                pushObject.let {
                    NMSDKModule.actionManager.performAction(
                        context,
                        it.pushAction,
                    )
                }
            }

            2 -> {
                val interactiveActions = pushObject.interactiveActions

                if (interactiveActions.isNullOrEmpty()) {
                    NMSDKModule.actionManager.performAction(
                        context,
                        pushObject.pushAction,
                    )
                } else {
                    val pushStyle = pushObject.pushStyle

                    val dialogBuilder = AlertDialog.Builder(context)

                    if (!pushStyle.contentTitle.isNullOrEmpty()) {
                        dialogBuilder.setTitle(pushStyle.contentTitle)
                    }

                    // The message prefers bigContentText and falls back to contentText; the title
                    // is set only when it is non-empty.
                    if (!pushStyle.bigContentText.isNullOrEmpty()) {
                        dialogBuilder.setMessage(pushStyle.bigContentText)
                    } else {
                        dialogBuilder.setMessage(pushStyle.contentText)
                    }

                    val action = interactiveActions[0]
                    dialogBuilder.setPositiveButton(action.actionTitle) { d, w ->
                        NMSDKModule.actionManager.performAction(context, action.action)
                        NMSDKModule.requestSender.sendRequestEvent(
                            EventPushOpen(
                                pushObject.pushId,
                                pushObject.pushInstanceId,
                                action.id,
                            ),
                        )
                    }

                    // The second button is added only when there are exactly two actions. With
                    // three actions, only the first one becomes a button.
                    if (interactiveActions.size == 2) {
                        val secondAction = interactiveActions[1]
                        dialogBuilder.setNegativeButton(secondAction.actionTitle) { d, w ->
                            NMSDKModule.actionManager.performAction(context, secondAction.action)
                            NMSDKModule.requestSender.sendRequestEvent(
                                EventPushOpen(
                                    pushObject.pushId,
                                    pushObject.pushInstanceId,
                                    secondAction.id,
                                ),
                            )
                        }
                    }
                    dialogBuilder.show()
                }
            }
        }
    }

    /**
     * Follows the same flow as the carousel and button handlers, but it does not cancel the
     * notification or change its state. The event carries no action id, and only the waiting push
     * object is cleared.
     */
    fun handlePushOpen(
        context: Context,
        data: Bundle,
        p: ObsalioPushObject?,
    ) {
        if (p == null) return
        pushActionInfo = Pair(
            "com.obsalio.push.intent.OPEN",
            data,
        )
        NMSDKModule.stateManager.updatePushIdAndPushInstanceId(
            p.pushId,
            p.pushInstanceId,
        )

        val isSessionStarted =
            NMSDKModule.stateManager.identifiers.sessionId?.isNotEmpty() == true
        if (isSessionStarted) {
            NMSDKModule.requestSender.sendRequestEvent(
                EventPushOpen(p.pushId, p.pushInstanceId),
            )
            NMSDKModule.actionManager.performAction(
                context,
                p.pushAction,
                ActionSource.CLICKED_PUSH,
            ) {
                callPushActionCallbackByPushType()
            }
            NMSDKModule.imageFetcher.clearPushImages(p.pushId)
            NMSDKModule.stateManager.clearWaitingPushObjectDelayedOneSec()
        } else if (!NMSDKModule.stateManager.isSDKStarted) {
            if (NMSDKModule.actionManager.shouldHandleNotificationInBackground(p.pushAction)) {
                NMSDKModule.requestSender.sendRequestEvent(
                    EventPushOpen(p.pushId, p.pushInstanceId),
                )
                NMSDKModule.actionManager.performAction(context, p.pushAction) {
                    callPushActionCallbackByPushType()
                }
                NMSDKModule.imageFetcher.clearPushImages(p.pushId)
            } else {
                NMSDKModule.actionManager.openApp(context)
            }
        }
    }

    /**
     * A null or empty token is logged and ignored. Registration happens when force is true, or
     * when senderId equals the stored sender and the token differs from the stored one. For
     * example, with stored ("s","t1"), an incoming ("s","t2") registers, while ("s","t1") or any
     * other sender without force only logs.
     */
    fun handlePushToken(
        context: Context,
        senderId: String?,
        token: String?,
        force: Boolean,
    ) {
        if (token.isNullOrEmpty()) {
            NMSDKModule.logger.e("Received empty Push Token.")
            return
        }

        // Register when forced, or when the stored sender got a new token
        if (force || (senderId == NMSDKModule.stateManager.pushSenderId && token != NMSDKModule.stateManager.pushToken)
        ) {
            NMSDKModule.logger.d("Registration succeeded.\nToken = $token")
            // The token is stored before the register request, so a repeat of the same token is
            // recognised from then on.
            NMSDKModule.stateManager.pushToken = token
            NMSDKModule.requestSender.sendRequestPushRegister(token)

            val intent = Bundle()
            intent.putString(KEY_SENDER_ID, senderId)
            intent.putString(KEY_TOKEN, token)
            // PushRegisterBroadcastIntent
            val pushRegisterBroadcastIntent = Intent("com.obsalio.push.intent.REGISTER")
            pushRegisterBroadcastIntent.putExtras(intent)
            pushRegisterBroadcastIntent.setPackage(context.packageName)
            context.sendBroadcast(pushRegisterBroadcastIntent)
        } else {
            NMSDKModule.logger.d("Received same Push Token.")
        }
    }

    /**
     * The sender id is stored before the token request, so the later comparison in handlePushToken
     * matches. Without a provider component it logs an error and stops. The callback rereads the
     * stored sender at that time, so a newer registerPush call changes which sender is passed.
     */
    fun registerPush(
        context: Context,
        senderId: String,
    ) {
        NMSDKModule.stateManager.pushSenderId = senderId
        val provider =
            Obsalio.nmProviderComponent
                ?: return NMSDKModule.logger.e("Obsalio Provider component not found!! -registerPush() was failed")
        provider.getDeviceToken(senderId) { token, exception ->
            if (!exception.isNullOrEmpty()) {
                NMSDKModule.requestSender.sendRequestEvent(
                    ObsalioLogEvent(
                        "token",
                        exception,
                    ),
                )
                NMSDKModule.logger.e(exception)
            } else {
                handlePushToken(
                    context,
                    NMSDKModule.stateManager.pushSenderId,
                    token,
                    false,
                )
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class PushStateSource

    /**
     * KEY_PUSH_DATA marks bundles that handlePushMessage parses, and KEY_SENDER_ID and KEY_TOKEN
     * name the extras of the RECEIVE and REGISTER broadcasts.
     */
    companion object {
        const val KEY_TOKEN = "key.token"
        const val KEY_SENDER_ID = "key.sender.id"
        const val KEY_PUSH_DATA = "_nm"
        const val KEY_CLICKED_BUTTON_INDEX = "key.clicked.button.index"
        const val PUSH_STATE_SOURCE_SYSTEM = 0
        const val PUSH_STATE_SOURCE_APP = 1
    }
}
