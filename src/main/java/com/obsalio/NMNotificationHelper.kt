/*
 * Builds and posts Android notifications for incoming push objects. createNotification assembles a
 * NotificationCompat.Builder step by step. It derives a numeric notification ID and picks a
 * channel from the style's sound and vibration settings. It then adds the icon, group, title, open
 * and dismiss intents, priority, color, sub text, channel or pre-channel defaults, and action
 * buttons. The caller builds the result and passes it to notifyNotification, which posts it under
 * the same ID and records it as active in the shared state manager; isNotificationActive and
 * recallNotification recompute that ID from the push object.
 */
package com.obsalio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import java.security.SecureRandom

/**
 * This class is for show notification in application.
 *
 * @exclude
 */
internal class NMNotificationHelper :
    ContextWrapper(NMMainModule.context) {
    /**
     * Null if the service is not a NotificationManager; every use goes through ?. so posting,
     * cancelling and channel creation then do nothing.
     */
    private val notificationManager: NotificationManager? =
        getSystemService(NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * Shared SDK state: foreground status, whether pushInstanceId is used as the ID, and the set
     * of active notification IDs.
     */
    private val stateManager = NMSDKModule.getStateManager()
    /**
     * Used to report push and group IDs that do not parse as integers.
     */
    private val requestSender = NMSDKModule.getRequestSender()

    private val logger = NMSDKModule.getLogger()

    /**
     * Create a notification builder for Android.
     *
     * @return A notification builder that is ready to be built and shown.
     */
    fun createNotification(data: Bundle, pushObject: ObsalioPushObject): NotificationCompat.Builder {
        // Notification ID, also passed on in the bundle
        val notificationId = getNotificationId(pushObject)
        // Push style will be used to get settings for notification
        val pushStyle = pushObject.pushStyle
        // Create random number generator for setting unique intent request code.
        val random = SecureRandom()

        // Must happen before the intents are built, because the open, dismiss and button intents
        // copy this bundle and the push action handler reads the ID back from it.
        data.putInt(KEY_NOTIFICATION_ID, notificationId)
        // Resolve channel ID and channel name
        val channelSetupResult = channelSetup(pushStyle)
        val channelId = channelSetupResult.component1()
        val channelName = channelSetupResult.component2()
        // Get icon ID
        val iconId = getIconId(pushStyle)

        // Create notification builder object
        val result = NotificationCompat.Builder(applicationContext, channelId)
            .setContentText(pushStyle.contentText)
            .setSmallIcon(iconId)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)

        // Set notification group
        setupGroup(pushObject, channelId, iconId, result)

        setupContentTitle(pushStyle, result)

        // Prepare content and delete intents
        setupContentAndDeleteIntents(data, pushObject, result, random)

        // Set priority
        if (pushStyle.isHighPriority() || stateManager.isAppActive()) {
            // High priority applies when the style asks for it or when the app is active at the
            // moment of building.
            result.setPriority(NotificationCompat.PRIORITY_HIGH)
        }

        // Setup color
        setupColor(pushStyle, result)

        // Setup sub text
        val subText = pushStyle.subText
        if (!subText.isNullOrEmpty()) {
            result.setSubText(pushStyle.subText)
        }

        // On devices with channels, sound, vibration and lights belong to the channel; otherwise
        // the same style settings go onto the builder directly.
        if (NMNotificationUtils.isChannelSupported()) {
            // Setup channel for notification
            setupChannel(channelId, pushStyle, channelName)
        } else {
            // Setup default settings for devices without notification channels
            setupDefaults(pushStyle, result)
        }

        // Add interactive actions and return the notification builder.
        setupInteractiveActions(pushObject, data, random, result)

        return result
    }

    /**
     * An explicit channel ID and name in the style win. Otherwise a custom sound gives a per-sound
     * channel: sound "bell" with vibration gives name "sv_bell", without it "s_bell", and the ID
     * comes from getChannelIdFor for that name. With no sound, vibration with permission selects
     * the vibrate channel and no vibration selects the silent channel.
     */
    private fun channelSetup(style: ObsalioPushStyle): Pair<String, String> {
        var channelId = NMNotificationUtils.getDefaultChannelId(applicationContext)
        var channelName =
            CHANNEL_DEFAULT

        val isSoundEmpty = style.sound.isNullOrEmpty()
        val isSoundSet = !isSoundEmpty

        val useVibrate = style.shouldVibrate()

        val isChannelIdSet = !(style.channelId.isNullOrEmpty())
        val isChannelNameSet = !(style.channelName.isNullOrEmpty())

        if (isChannelIdSet && isChannelNameSet) {
            channelId = style.channelId
            channelName = style.channelName ?: CHANNEL_DEFAULT
        } else {
            if (isSoundSet) {
                when (useVibrate) {
                    true -> channelName =
                            KEY_PREFIX_CHANNEL_NAME_SOUND_VIBRATE + style.sound
                    false -> channelName =
                            KEY_PREFIX_CHANNEL_NAME_ONLY_SOUND + style.sound
                }

                channelId = NMNotificationUtils.getChannelIdFor(applicationContext, channelName)
            } else {
                // Vibration requested without permission matches neither branch, so the default
                // channel ID and name remain.
                if (useVibrate && NMNotificationUtils.hasVibratePermission(applicationContext)) {
                    channelId = NMNotificationUtils.getVibrateChannelId(applicationContext)
                    channelName = CHANNEL_VIBRATE
                } else if (!useVibrate) {
                    channelId = NMNotificationUtils.getSilentChannelId(applicationContext)
                    channelName = CHANNEL_SILENT
                }
            }
        }

        return Pair(
            channelId,
            channelName
        )
    }

    /**
     * Chooses the dark or light icon name by the current mode and resolves it to a drawable. A
     * result of 0 means no resource was found, so the white circle drawable is used and an error
     * is logged.
     */
    private fun getIconId(style: ObsalioPushStyle): Int {
        val smallIconName =
            if (NMNotificationUtils.isDarkMode(applicationContext)) style.darkSmallIconName else style.smallIconName

        var iconId = NMNotificationUtils.getIconResourceId(applicationContext, smallIconName)

        if (iconId == 0) {
            iconId = R.drawable.obsalio_white_circle

            logger.e("No valid notification small icon was found. Please add custom icon or ensure you have icon in manifest application tag.")
        }
        return iconId
    }

    /**
     * Parses pushInstanceId when present and enabled by the state manager, otherwise pushId. A
     * parse failure, for example pushId "abc", sends a log event and yields 9999, so every such
     * push shares that ID. The result depends only on the push object and that flag, which lets
     * the public methods below recompute it.
     */
    private fun getNotificationId(pushObject: ObsalioPushObject): kotlin.Int {
        try {
            val temp =
                if (!pushObject.pushInstanceId.isNullOrEmpty() && stateManager.usePushInstanceId) {
                    Integer.parseInt(pushObject.pushInstanceId)
                } else {
                    Integer.parseInt(pushObject.pushId)
                }
            return temp
        } catch (e: Exception) {
            requestSender
                .sendRequestEvent(
                    ObsalioLogEvent(
                        "notification",
                        "Invalid push ID detected. NotificationId was set to 9999!!"
                    )
                )
            // set default value
            return DEFAULT_NOTIFICATION_ID
        }
    }

    /**
     * Creates the channel only if none exists with this ID; an existing channel is left unchanged,
     * so later style settings under the same ID do not reach it.
     */
    private fun setupChannel(channelId: String, style: ObsalioPushStyle, channelName: String) {
        val channel: NotificationChannel?

        channel = notificationManager?.getNotificationChannel(channelId)

        if (channel == null) {
            // Create a new channel object
            val importance =
                if (style.isHighPriority()) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            val newChannel =
                NotificationChannel(channelId, channelName, importance)

            val sound = style.sound
            if (sound.isNullOrEmpty()) {
                // An empty sound makes the new channel silent rather than using the system sound.
                newChannel.setSound(null, null)
            } else {
                sound.let {
                    val soundUri = NMNotificationUtils.getSoundUri(applicationContext, it)
                    // A sound name that does not resolve leaves the channel with the platform
                    // default sound.
                    if (soundUri != null) {
                        newChannel.setSound(soundUri, AudioAttributes.Builder().setContentType(
                            AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build())
                    }
                }
            }

            // Notification vibrate effect
            newChannel.enableVibration(style.shouldVibrate())

            // Notification lights
            newChannel.enableLights(style.shouldEnableLights())

            newChannel.setShowBadge(style.shouldShowBadge())

            style.lightColor?.let {
                if (it.isNotEmpty()) {
                    newChannel.lightColor = Color.parseColor(it)
                }
            }
            // Create the channel for the notification
            notificationManager?.createNotificationChannel(newChannel)
        }
    }

    /**
     * In dark mode a non-empty dark accent color wins and the method returns. Otherwise, including
     * dark mode without a dark accent, the regular accent applies if set. With neither set, no
     * color is applied.
     */
    private fun setupColor(style: ObsalioPushStyle, result: NotificationCompat.Builder) {
        if (NMNotificationUtils.isDarkMode(applicationContext)) {
            if (!(style.darkAccentColor.isNullOrEmpty())) {
                style.darkAccentColor?.let {
                    result.setColor(Color.parseColor(it))
                }
                return
            }
        }

        if (!(style.accentColor.isNullOrEmpty())) {
            style.accentColor?.let {
                result.setColor(Color.parseColor(it))
            }
        }
    }

    /**
     * Both intents carry a copy of the bundle, including the notification ID, and are limited to
     * this app's package. Random request codes keep FLAG_UPDATE_CURRENT from overwriting the
     * extras of a PendingIntent made for another notification with an equal intent.
     */
    private fun setupContentAndDeleteIntents(
        bundle: Bundle,
        pushObject: ObsalioPushObject,
        result: NotificationCompat.Builder,
        random: SecureRandom
    ) {
        // Delete intent
        val deleteIntent = Intent("com.obsalio.push.intent.DISMISS")
        deleteIntent.putExtras(bundle)
        // Restrict intent to this app's package
        deleteIntent.setPackage(applicationContext.packageName)

        // Content intent
        val contentIntent = NMNotificationUtils.createPushIntent(pushObject, applicationContext).apply {
            action = "com.obsalio.push.intent.OPEN"
            putExtra(EXTRA_NOTIFICATION_ID, pushObject.pushId)
            putExtras(bundle)
            setPackage(applicationContext.packageName)
        }

        result.setContentIntent(
            PendingIntent.getActivity(
                applicationContext,
                random.nextInt(),
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        result.setDeleteIntent(
            PendingIntent.getBroadcast(
                applicationContext,
                random.nextInt(),
                deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * With no title, Android N and later get none from here, while older versions use the app
     * label.
     */
    private fun setupContentTitle(style: ObsalioPushStyle, result: NotificationCompat.Builder) {
        // Set content title for notification
        if (!(style.contentTitle.isNullOrEmpty())) {
            result.setContentTitle(style.contentTitle)
        } else {
            // Use app name as title below Android N
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                result.setContentTitle(NMNotificationUtils.getAppLabel(applicationContext))
            }
        }
    }

    /**
     * Applies sound, vibration and lights for devices without channels, collecting platform
     * defaults in one flag set. An unresolved sound name falls back to the default sound.
     * Vibration without permission is only logged. With no light color the default lights are
     * used; otherwise the color blinks 1000 ms on and 10000 ms off.
     */
    private fun setupDefaults(style: ObsalioPushStyle, result: NotificationCompat.Builder) {
        var defaultFlag = 0

        val sound = style.sound
        if (!sound.isNullOrEmpty()) {
            sound.let {
                val soundUri = NMNotificationUtils.getSoundUri(applicationContext, it)
                if (soundUri == null) {
                    defaultFlag = defaultFlag or NotificationCompat.DEFAULT_SOUND
                } else {
                    result.setSound(soundUri)
                }
            }
        }

        // Notification vibrate effect
        if (style.shouldVibrate()) {
            if (NMNotificationUtils.hasVibratePermission(applicationContext)) {
                defaultFlag = defaultFlag or NotificationCompat.DEFAULT_VIBRATE
            } else {
                logger.d("Vibration has been requested for push notification " +
                    "but app DOES NOT have vibrate permission!")
            }
        }

        val lightColor = style.lightColor
        if (lightColor.isNullOrEmpty()) {
            defaultFlag = defaultFlag or NotificationCompat.DEFAULT_LIGHTS
        } else {
            result.setLights(Color.parseColor(lightColor), 1000, 10000)
        }
        result.setDefaults(defaultFlag)
    }

    /**
     * Pushes without groupPushId share one ungrouped key. A grouped push also posts a summary. The
     * key uses the raw groupPushId, while the summary ID is its parsed value negated: group "12"
     * gives key "OBSALIO_GROUP_12" and summary ID -12. An unparsable group ID reports an event and
     * uses -9999, with the key still built from the raw text.
     */
    private fun setupGroup(pushObject: ObsalioPushObject,
                           channelId: String,
                           iconId: Int,
                           result: NotificationCompat.Builder) {
        val groupKey: String
        if (pushObject.groupPushId == null) {
            groupKey =
                UNGROUPED_KEY
        } else {
            val pushId = try {
                Integer.parseInt(pushObject.groupPushId)
            } catch (e: Exception) {
                requestSender
                    .sendRequestEvent(
                        ObsalioLogEvent(
                            "notification",
                            "Invalid group push ID detected. groupPushId was set to 9999!!"
                        )
                    )

                DEFAULT_NOTIFICATION_ID
            }

            groupKey = (GROUP_KEY + pushObject.groupPushId)

            val groupBundle = NotificationCompat.Builder(applicationContext, channelId)
                .setContentText(pushObject.pushStyle.contentText)
                .setSmallIcon(iconId)
                .setWhen(System.currentTimeMillis())
                .setGroup(groupKey)
                .setGroupSummary(true)
                .setAutoCancel(true)

            notificationManager?.notify(pushId * -1, groupBundle.build())
        }
        result.setGroup(groupKey)
    }

    /**
     * The shared bundle gets each button's index just before that button's intent copies it, so
     * every intent carries its own index for the push action handler; afterwards the bundle keeps
     * the last index. Random request codes keep the button PendingIntents distinct.
     */
    private fun setupInteractiveActions(pushObject: ObsalioPushObject,
                                        bundle: Bundle,
                                        random: SecureRandom,
                                        result: NotificationCompat.Builder) {
        val actionList = pushObject.interactiveActions
        if (actionList != null) {
            for ((index, action) in actionList.withIndex()) {
                bundle.putInt("key.clicked.button.index", index)

                val intent = NMNotificationUtils.createActionIntent(action, applicationContext).apply {
                    this.action = "com.obsalio.push.intent.BUTTON"
                    putExtra(EXTRA_NOTIFICATION_ID, pushObject.pushId)
                    putExtras(bundle)
                    setPackage(applicationContext.packageName)
                }

                val buttonPendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    random.nextInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                result.addAction(
                    NMNotificationUtils.getActionIconId(
                        applicationContext,
                        action.actionIconName
                    ), action.actionTitle, buttonPendingIntent
                )
            }
        }
    }

    /**
     * True when the state manager has this push's ID recorded as active.
     */
    fun isNotificationActive(pushObject: ObsalioPushObject): Boolean {
        val notificationId = getNotificationId(pushObject)
        return stateManager.isNotificationActive(notificationId)
    }

    /**
     * Posting again under the same ID replaces the notification already shown.
     */
    fun notifyNotification(pushObject: ObsalioPushObject, notification: Notification) {
        val notificationId = getNotificationId(pushObject)

        this.notificationManager?.notify(notificationId, notification)

        setNotificationState(notificationId, true)
    }

    /**
     * Only cancels the shown notification; the active record changes only through
     * setNotificationState.
     */
    fun recallNotification(pushObject: ObsalioPushObject) {
        val notificationId = getNotificationId(pushObject)

        this.notificationManager?.cancel(notificationId)
    }

    fun setNotificationState(notificationId: Int, state: Boolean) {
        if (state) {
            stateManager.putActiveNotification(notificationId)
        } else {
            stateManager.removeActiveNotification(notificationId)
        }
    }

    companion object {
        const val EXTRA_NOTIFICATION_ID = "notification"

        // Channel name prefixes for channels with a custom sound
        const val KEY_PREFIX_CHANNEL_NAME_SOUND_VIBRATE = "sv_"
        const val KEY_PREFIX_CHANNEL_NAME_ONLY_SOUND = "s_"

        const val CHANNEL_DEFAULT = "default"
        const val CHANNEL_VIBRATE = "vibrate"
        const val CHANNEL_SILENT = "silent"

        /**
         * Fallback ID for unparsable push IDs; unparsable group summaries use its negation.
         */
        const val DEFAULT_NOTIFICATION_ID = 9999

        /**
         * Bundle key for the numeric notification ID, read back by the push action handler.
         */
        const val KEY_NOTIFICATION_ID = "key.notification.id"

        const val GROUP_KEY = "OBSALIO_GROUP_"
        const val UNGROUPED_KEY = "OBSALIO_WITHOUT_GROUP"
    }
}
