/*
 * Callback that the state manager receives along with a popup, through PushManager.handlePopup.
 * When it is invoked with true, it performs the popup's action as a received popup if the popup
 * may show on home, or if the app is active and allows UI. Otherwise it removes an instant-show
 * popup and keeps any other popup stored.
 */
package com.obsalio

import android.content.Context
import com.obsalio.ActionManager.ActionSource

internal class PopupCallback(
    private val popup: Popup,
    private val context: Context?,
) : (Boolean) -> Unit {
    override operator fun invoke(success: Boolean) = onPopupResult(success)

    private fun onPopupResult(present: Boolean) {
        if (present) {
            // Home-capable popups skip both app-state checks, so they are performed even while the
            // app is inactive.
            if (popup.canPopupOnHome() || (NMSDKModule.stateManager.isAppActive && NMSDKModule.stateManager.allowUIPresentation)) {
                NMSDKModule.actionManager.performAction(context!!, popup.action, ActionSource.RECEIVED_POPUP)
                NMSDKModule.logger.d("Present popup.")
            } else {
                if (popup.isInstantShow) {
                    NMSDKModule.logger.d("Popup couldn't present, instant show popup will not be stored for future presentation.")
                    NMSDKModule.stateManager.removePopup()
                } else {
                    NMSDKModule.logger.d("Store popup for future presentation.")
                }
            }
        }
    }
}
