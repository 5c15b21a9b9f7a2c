/*
 * Stateless helpers for the notification builder. Channel ids are derived from the package name,
 * so each app gets its own. Icons and sounds are looked up by resource name at run time, and both
 * tap intents open NMPushActionActivity.
 */
package com.obsalio

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle

/**
 * Helpers of the notification builder: channel ids, icons, sounds and the intents of a push.
 */
object NMNotificationUtils {

    @JvmStatic
    fun isChannelSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun getChannelIdFor(context: Context, channelName: String): String = "${context.packageName}.obsalio.$channelName"

    @JvmStatic
    fun getDefaultChannelId(context: Context): String = getChannelIdFor(context, NMNotificationHelper.CHANNEL_DEFAULT)

    @JvmStatic
    fun getVibrateChannelId(context: Context): String = getChannelIdFor(context, NMNotificationHelper.CHANNEL_VIBRATE)

    @JvmStatic
    fun getSilentChannelId(context: Context): String = getChannelIdFor(context, NMNotificationHelper.CHANNEL_SILENT)

    @JvmStatic
    fun hasVibratePermission(context: Context): Boolean =
        context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * The named drawable (or mipmap); without a name, the application icon from the manifest.
     * 0 when neither exists.
     */
    @JvmStatic
    fun getIconResourceId(context: Context, iconName: String?): Int {
        // applicationInfo.icon is 0 when the manifest sets no icon.
        if (iconName.isNullOrEmpty()) return context.applicationInfo.icon
        val res = context.resources
        val drawable = res.getIdentifier(iconName, "drawable", context.packageName)
        // Drawables are tried before mipmaps; getIdentifier returns 0 when neither holds the name.
        return if (drawable != 0) drawable else res.getIdentifier(iconName, "mipmap", context.packageName)
    }

    /** The raw resource of that name as a sound URI; null when the app has no such sound. */
    @JvmStatic
    fun getSoundUri(context: Context, sound: String): Uri? {
        // The extension is cut because raw resources are named without it: "chime.mp3" looks up
        // raw/chime, and a name without a dot stays as it is.
        val name = sound.substringBeforeLast('.')
        val id = context.resources.getIdentifier(name, "raw", context.packageName)
        return if (id == 0) null else Uri.parse("android.resource://${context.packageName}/$id")
    }

    @JvmStatic
    fun getAppLabel(context: Context): String =
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()

    /** The intent opened by a tap on the notification (NMPushActionActivity hands it on). */
    @JvmStatic
    fun createPushIntent(pushObject: ObsalioPushObject, context: Context): Intent =
        Intent(context, NMPushActionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @JvmStatic
    fun createActionIntent(action: ObsalioInteractiveAction, context: Context): Intent =
        Intent(context, NMPushActionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @JvmStatic
    fun getActionIconId(context: Context, iconName: String?): Int =
        if (iconName.isNullOrEmpty()) 0 else context.resources.getIdentifier(iconName, "drawable", context.packageName)

    @JvmStatic
    fun toPushObject(bundle: Bundle?): ObsalioPushObject? = PushObjectParser.parse(bundle)
}
