/*
 * Keeps one Obsalio user object for the app and pushes its push-type list, its night-push flag and
 * its id to Obsalio. Enabling or disabling first rewrites the id and then resets the types to the
 * non-authenticated set. Preference screens can then send the member's chosen types.
 */
package app.support2

import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.notification.NotificationPrefDto
import com.belvavik.android.models.notification.MyObsalioUser
import com.obsalio.Obsalio
import betting.NotificationType

object PushNotificationManager {

    private val user = MyObsalioUser()


    /**
     * Only the general, wonCoupon and deposit flags are mapped. If all are false, the list is
     * empty.
     */
    private fun NotificationPrefDto.toPushTypes(): List<String> {
        val list = arrayListOf<String>()
        if(general) {
            list.add(NotificationType.ANNOUNCEMENT.toString())
        }
        if(wonCoupon) {
            list.add(NotificationType.WON_COUPON.toString())
        }
        if(deposit) {
            list.add(NotificationType.WALLET_DEPOSIT.toString())
        }
        return list
    }
    /**
     * The id is set before the reset so that the single updateUser call sends the new id.
     */
    fun enableNotifications() {
        updateUserId(true)
        resetUserPushSettings()
    }
    fun disableNotifications(){
        updateUserId(false)
        resetUserPushSettings()
    }
    fun resetUserPushSettings() {
        user.apply {
            setPushTypes(listOf(NotificationType.NON_AUTH.toString()))
            setNightPush(false)
            Obsalio.updateUser(this)
        }
    }

    fun updatePushSettings(notificationPrefs: NotificationPrefDto) {
        user.apply {
            setPushTypes(notificationPrefs.toPushTypes())
            setNightPush(notificationPrefs.nightNotification)
            Obsalio.updateUser(this)
        }
    }

    private fun updateUserId(isLoggedIn: Boolean) {
        // With no member, userId keeps its previous value.
        BelvavikApp.member?.run {
            // For example, externalId "123" becomes "123_x" when disabling and stays "123" when
            // enabling.
            user.userId = if (!isLoggedIn) "${this.externalId}_x" else this.externalId
        }
    }

}
