/*
 * Callback that the state manager receives along with a stored in-app message, through
 * PushManager.handleInAppMessage. When it is invoked with true, it shows the message only if the
 * app is active, UI presentation is allowed and no in-app message is already on screen. If the
 * message can't be shown, an instant-show message is removed from state and any other message
 * stays stored.
 */
package com.obsalio

import android.content.Context

internal class InAppMessageCallback(
    private val context: Context,
    private val message: InAppMessage,
    private val pushObject: ObsalioPushObject,
) : (Boolean) -> Unit {
    override operator fun invoke(success: Boolean) = onPresentResult(success)

    private fun onPresentResult(present: Boolean) {
        // A false result does nothing, so the stored message is left as it is.
        if (present) {
            if (NMSDKModule.stateManager.isAppActive &&
                NMSDKModule.stateManager.allowUIPresentation &&
                !NMSDKModule.inAppMessageManager.isShowing()
            ) {
                NMSDKModule.inAppMessageManager.show(context, message)
                NMSDKModule.logger.d("Present in-app message.")
            } else if (pushObject.isInstantShow) {
                NMSDKModule.logger.d("in-app message couldn't present, instant show in-app message will not be stored for future presentation.")
                NMSDKModule.stateManager.removeInAppMessage()
            } else {
                NMSDKModule.logger.d("Store in-app message for future presentation.")
            }
        }
    }
}
