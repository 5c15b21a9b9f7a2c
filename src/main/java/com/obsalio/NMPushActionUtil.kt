/*
 * Routes push intents to the SDK according to their action. An intent without extras is logged and
 * dropped. The notification ID that the notification helper stored in the bundle is read once and
 * passed to the button and carousel handlers.
 */
package com.obsalio

import android.content.Context
import android.content.Intent

internal object NMPushActionUtil {
    /**
     * Prepare push to be handled.
     */
    fun executePush(context: Context, intent: Intent) {
        NMSDKModule.getLogger().i("Push message will be prepared for execution!")

        val action = intent.action
        val bundle = intent.extras
        if (bundle == null) {
            NMSDKModule.getLogger().e("Push couldn't be executed because of the empty bundle - OnReceive!! ::"
                + " $action")
            return
        }

        // Bundle.getInt gives 0 when the key is absent.
        val pushInstanceId = bundle.getInt(NMNotificationHelper.KEY_NOTIFICATION_ID)
        when (action) {
            "com.obsalio.push.intent.BUTTON" -> {
                val pushObject = NMNotificationUtils.toPushObject(bundle)
                // This index was put into the bundle when the button's intent was built. It
                // selects the clicked action, whose custom JSON and ID are copied onto the push
                // object before the handler runs.
                val clickedButtonIndex = bundle.getInt("key.clicked.button.index")
                var action: ObsalioInteractiveAction? = null

                if (pushObject != null) {
                    action = pushObject.interactiveActions?.get(clickedButtonIndex) as
                            ObsalioInteractiveAction
                    pushObject.customJson = action.customJson
                    pushObject.actionId = action.id
                }

                NMSDKModule.getPushManager().handlePushButtonClicked(context, bundle, pushObject,
                    action, pushInstanceId)
            }
            "com.obsalio.push.intent.carousel.OPEN" -> {
                val pushObject = NMNotificationUtils.toPushObject(bundle)
                val clickedItemIndex = bundle.getInt(NMCarouselManager.KEY_CAROUSEL_PUSH_START_INDEX)

                NMSDKModule.getPushManager().handleCarouselPushOpen(context, bundle, pushObject,
                    pushInstanceId, clickedItemIndex)
            }
            "com.obsalio.push.intent.OPEN" -> {
                val pushObject = NMNotificationUtils.toPushObject(bundle)
                NMSDKModule.getPushManager().handlePushOpen(context, bundle, pushObject)
            }
            "com.obsalio.push.intent.REGISTER" -> {
                // Registration is reported only when callbacks are set; otherwise the intent is
                // ignored without a log.
                val nmPushActionCallbacks = Obsalio.nmPushActionCallbacks ?: return
                val senderId = bundle.getString("key.sender.id")
                val token = bundle.getString("key.token")

                nmPushActionCallbacks.onPushRegister(context, senderId, token)
            }
            else -> NMSDKModule.getLogger().d("Unknown action has been received!")
        }
    }
}
