/*
 * Every hook takes nullable arguments, so an implementation must cope with a missing context,
 * bundle or push object. Registration passes a token and its provider name instead of a push. The
 * carousel hook adds the chosen item's index and object to the usual payload and push.
 */
package com.obsalio.callbacks

import android.content.Context
import android.os.Bundle
import com.obsalio.ObsalioCarouselObject
import com.obsalio.ObsalioPushObject

/**
 * The app's hooks for push events: receipt, open, token registration, carousel item, button and
 * dismissal.
 */
interface NMPushActionCallbacks {
    fun onPushReceive(context: Context?, bundle: Bundle?, pushObject: ObsalioPushObject?)
    fun onPushOpen(context: Context?, bundle: Bundle?, pushObject: ObsalioPushObject?)
    fun onPushRegister(context: Context?, token: String?, provider: String?)
    fun onCarouselObjectSelected(
        context: Context?,
        payload: Bundle?,
        pushObject: ObsalioPushObject?,
        selectedIndex: Int,
        carouselObject: ObsalioCarouselObject?,
    )
    fun onPushButtonClicked(context: Context?, payload: Bundle?, pushObject: ObsalioPushObject?)
    fun onPushDismiss(context: Context?, payload: Bundle?, pushObject: ObsalioPushObject?)
}
