/*
 * Gson targets for the SDK's push payload. PushObjectParser reads the JSON string under the data
 * key into ObsalioPushObject; its ps object describes how the notification looks, and its optional
 * lists give buttons and carousel items. Fields missing from the JSON keep the defaults set here,
 * so pushAction, pushStyle and each item's action exist as empty objects instead of being null.
 */
package com.obsalio

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A push message of the SDK, read from the JSON under "_nm" in the message data.
 * pushType: 1, 2 notification; 3, 14 popup; 12 own-action popup; 13 force update; 8 config;
 * 6 silent; 11 recall; 10 in-app message.
 */
class ObsalioPushObject {
    @Expose @SerializedName("pid") var pushId: String? = null
    @Expose @SerializedName("pinst") var pushInstanceId: String? = null
    /**
     * When pt is absent, pushType keeps the default 0, which is none of the codes listed on the
     * class.
     */
    @Expose @SerializedName("pt") var pushType: Int = 0
    @Expose @SerializedName("ps") var pushStyle: ObsalioPushStyle = ObsalioPushStyle()
    @Expose @SerializedName("act") var pushAction: JsonObject = JsonObject()
    /**
     * Free-form parameters, kept as raw JSON; they stay null when the payload has no prms.
     */
    @Expose @SerializedName("prms") var customJson: JsonObject? = null
    @Expose @SerializedName("dl") var deepLink: String? = null
    @Expose @SerializedName("gpid") var groupPushId: String? = null
    /**
     * Null when the payload has no buttons; each entry carries its own action.
     */
    @Expose @SerializedName("ia") var interactiveActions: List<ObsalioInteractiveAction>? = null
    @Expose @SerializedName("iam") var inAppMessageAction: JsonObject? = null
    /**
     * The three flags default to false, so a payload without so, dr or ins turns them off.
     */
    @Expose @SerializedName("so") var isShowOnce: Boolean = false
    @Expose @SerializedName("dr") var isDeliveryRequested: Boolean = false
    @Expose @SerializedName("ins") var isInstantShow: Boolean = false
    /**
     * 0 when pet is absent, the value that Popup treats as never expiring.
     */
    @Expose @SerializedName("pet") var popupExpirationTime: Long = 0L
    @Expose @SerializedName("acv") var appConfigVersion: Int = 0

    /** The interactive action or carousel item the user chose, set when the push is opened by it. */
    @Expose @SerializedName("aid") var actionId: String? = null
}

/**
 * How a notification looks. pushStyle: 0 big text, 1 big picture, 2 slider, 3 carousel,
 * 4 product discovery, 5 banner.
 */
class ObsalioPushStyle {
    /**
     * Uses the codes listed on the class; when st is absent the default 0 selects big text.
     */
    @Expose @SerializedName("st") var pushStyle: Int = 0
    @Expose @SerializedName("ct") var contentTitle: String? = null
    @Expose @SerializedName("cx") var contentText: String? = null
    @Expose @SerializedName("bct") var bigContentTitle: String? = null
    @Expose @SerializedName("bcx") var bigContentText: String? = null
    @Expose @SerializedName("sub") var subText: String? = null
    @Expose @SerializedName("bp") var bigPicturePath: String? = null
    @Expose @SerializedName("li") var largeIconPath: String? = null
    @Expose @SerializedName("th") var thumbnailPath: String? = null
    /**
     * Items for the carousel, slider and product-discovery styles; null for the other styles or
     * when co is absent.
     */
    @Expose @SerializedName("co") var carouselObjects: List<ObsalioCarouselObject>? = null
    @Expose @SerializedName("snd") var sound: String? = null
    @Expose @SerializedName("vib") var vibrate: Boolean = false
    @Expose @SerializedName("lc") var lightColor: String? = null
    @Expose @SerializedName("ac") var accentColor: String? = null
    @Expose @SerializedName("dac") var darkAccentColor: String? = null
    @Expose @SerializedName("si") var smallIconName: String? = null
    @Expose @SerializedName("dsi") var darkSmallIconName: String? = null
    /**
     * Defaults to an empty string, not null, when the JSON has no chid.
     */
    @Expose @SerializedName("chid") var channelId: String = ""
    @Expose @SerializedName("chn") var channelName: String? = null
    /**
     * Read only through isHighPriority, where any value above 0 counts as high: 1 and 2 are both
     * high, and 0 and -1 are not.
     */
    @Expose @SerializedName("pri") var priority: Int = 0
    @Expose @SerializedName("lts") var lights: Boolean = false
    /**
     * A missing bdg keeps the default true, so badges show unless the payload turns them off.
     */
    @Expose @SerializedName("bdg") var showBadge: Boolean = true

    fun isHighPriority(): Boolean = priority > 0
    fun shouldVibrate(): Boolean = vibrate
    /**
     * Lights are wanted when lts is true or a light colour is given. With lts false and lc set the
     * result is still true, and an empty lc counts as not set.
     */
    fun shouldEnableLights(): Boolean = lights || !lightColor.isNullOrEmpty()
    fun shouldShowBadge(): Boolean = showBadge
}

/** A notification button: its title, icon name and the action it runs. */
class ObsalioInteractiveAction {
    @Expose @SerializedName("id") var id: String? = null
    @Expose @SerializedName("t") var actionTitle: String? = null
    @Expose @SerializedName("ic") var actionIconName: String? = null
    /**
     * The button's own action and parameters, separate from the push's act and prms.
     */
    @Expose @SerializedName("act") var action: JsonObject = JsonObject()
    @Expose @SerializedName("prms") var customJson: JsonObject? = null
}

/** An item of a carousel, slider or product-discovery push. */
class ObsalioCarouselObject {
    @Expose @SerializedName("id") var id: String? = null
    @Expose @SerializedName("t") var title: String? = null
    @Expose @SerializedName("d") var description: String? = null
    @Expose @SerializedName("img") var photoUrl: String? = null
    /**
     * Defaults to an empty object when the item has no act.
     */
    @Expose @SerializedName("act") var action: JsonObject = JsonObject()
}
