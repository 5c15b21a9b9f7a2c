/*
 * Checks that NotificationHelper, given no screen, posts a push through the system
 * NotificationManager, whose Robolectric shadow keeps the posted notification for lookup by its
 * id.
 */
package app.support

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.belvavik.android.models.notification.PushData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {

    @Test
    fun aPushIsShownWithItsTextThroughTheApplicationWhenNoScreenShows() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(NotificationManager::class.java)
        val push = PushData(mapOf("id" to "7", "title" to "Yarış başlıyor", "message" to "İstanbul 3. koşu"))

        // The push's id "7" becomes the notification id looked up below.
        NotificationHelper(null).dispatch(push, Intent())
        val shown = shadowOf(manager).getNotification(7)
        // Title and message are read back from the notification's extras under the
        // NotificationCompat keys.
        assertEquals("Yarış başlıyor", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("İstanbul 3. koşu", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
    }
}
