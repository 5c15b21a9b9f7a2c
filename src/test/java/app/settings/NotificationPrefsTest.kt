/*
 * Checks that SettingsViewModel gives back the preferences it was given, and that each of its
 * switch setters changes exactly one field of the NotificationPrefRequest built by toRequest().
 */
package app.settings

import com.belvavik.android.data.dto.notification.NotificationPrefDto
import com.belvavik.android.data.request.NotificationPrefRequest
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationPrefsTest {

    /** Each switch carries one server key: flipping it changes that key alone in what is sent back. */
    @Test
    fun eachSwitchSendsItsOwnKey() {
        val holder = SettingsViewModel()
        holder.setPref(NotificationPrefDto(general = true, nightNotification = false, wonCoupon = true, deposit = false))
        assertEquals(NotificationPrefDto(general = true, nightNotification = false, wonCoupon = true, deposit = false), holder.get())

        // The dark-mode setter is the one tied to the deposit key.
        holder.setDarkModeOn(true)
        assertEquals(NotificationPrefRequest(general = true, nightNotification = false, wonCoupon = true, deposit = true), holder.toRequest())
        // Turning push off clears general, and turning vibration on sets nightNotification, while
        // wonCoupon stays true.
        holder.setPushNotificationOn(false)
        holder.setVibrationOn(true)
        assertEquals(NotificationPrefRequest(general = false, nightNotification = true, wonCoupon = true, deposit = true), holder.toRequest())
    }
}
