/*
 * Edits the seed's campaigns before login so the server returns one joined campaign and one ended
 * one. It then opens the campaigns screen from the profile menu and checks the rows the adapter
 * binds. rows lays the RecyclerView out at a fixed size and collects each bound row's
 * ItemSummaryBinding, and each check waits through settle until those rows match the expected
 * count. Tabs are switched by clicking titleText and rootLayout, and the adapter's isPastCampaigns
 * flag tells which list is showing. Last, a row's action button must start WebViewActivity with
 * the campaign's page address and the login-required flag.
 */
package com.belvavik.android.presentation.ui.campaigns

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSummaryBinding
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.profile.ProfileMainActivity
import com.belvavik.android.presentation.ui.webview.WebViewActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The campaigns from the profile menu against the stand-in server: current and past lists, a campaign's detail page. */
@RunWith(RobolectricTestRunner::class)
class CampaignJobsTest : StandInJobTest() {
    /**
     * The current tab lists the campaigns still open to join, the one the member joined marked with its date; the past
     * tab lists the ended one; a tapped campaign opens its detail page (where the member joins it) once the member is
     * confirmed.
     */
    @Test
    fun currentAndPastCampaignsAreListedAndATappedOneOpensItsDetailPage() {
        val campaigns = seed.getAsJsonArray("campaigns")
        // Giving the second seed campaign a joined date is what makes its row show firstIcon and
        // the date text checked below.
        campaigns[1].asJsonObject.addProperty("ad", JOINED_AT)
        // The added campaign is the one the past tab is expected to list alone. Its t value is the
        // title the past row shows.
        campaigns.add(JsonObject().apply {
            addProperty("id", 13)
            addProperty("t", "Bahar Kampanyası")
            addProperty("img", "")
            addProperty("aed", 1704067200000L)
            addProperty("sl", "bahar")
            addProperty("ty", "DEPOSIT")
        })
        // The seed is changed before login and before the screen loads, so the server's first
        // answers already include these edits.
        logInThroughLoginScreen()
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        profile.binding.settingsItemFour.performClick()
        val intent = next(CampaignsActivity::class.java)
        val screen = Robolectric.buildActivity(CampaignsActivity::class.java, intent).setup().get()
        val list = screen.binding.recyclerView
        settle { rows(list).size == 2 }
        assertEquals(listOf("Süper Oran", "Hoş Geldin Bonusu"), rows(list).map { it.primaryText.text.toString() })
        // footerText is expected to read 2, matching the two current rows.
        assertEquals("2", screen.binding.footerText.text.toString())
        assertEquals(View.GONE, rows(list)[0].firstIcon.visibility)
        assertEquals(View.VISIBLE, rows(list)[1].firstIcon.visibility)
        // The row's text is passed as the failure message. JOINED_AT must show in the row as
        // 14.03.2024.
        assertTrue(rows(list)[1].secondaryText.text.toString(), rows(list)[1].secondaryText.text.startsWith("14.03.2024"))

        screen.binding.titleText.performClick()
        settle { (list.adapter as CampaignsAdapter).isPastCampaigns && rows(list).size == 1 }
        assertEquals("Bahar Kampanyası", rows(list)[0].primaryText.text.toString())
        // thirdIcon is expected to be visible on the ended campaign's row.
        assertEquals(View.VISIBLE, rows(list)[0].thirdIcon.visibility)

        screen.binding.rootLayout.performClick()
        settle { !(list.adapter as CampaignsAdapter).isPastCampaigns && rows(list).size == 2 }
        // Drains every intent already started, the profile's and the screen's, so the next check
        // sees only the one the action button starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        rows(list)[0].actionButton.performClick()
        var page: Intent? = null
        // The intent is captured inside the condition because nextStartedActivity removes it from
        // the queue as it reads it.
        settle { shadowOf(app).nextStartedActivity?.also { page = it } != null }
        assertEquals(WebViewActivity::class.java.name, page?.component?.className)
        assertEquals("https://www.portal.example/kampanyalar-webview/super-oran", page?.getStringExtra("url"))
        assertEquals(true, page?.getBooleanExtra("isLoginRequire", false))
    }

    /** Logs in through the login screen, as the member does (it fills the app's member from the server). */
    /** The list's rows as the screen lays them out. */
    private fun rows(list: RecyclerView): List<ItemSummaryBinding> {
        // A list that is not attached binds rows only when measured and laid out. The 4000-pixel
        // height leaves room for every row, and positions still without a holder are dropped by
        // mapNotNull.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) }
            .map { (it as CampaignsAdapter.CampaignViewHolder).binding }
    }

    private companion object {
        /** 14 March 2024, 12:00 Istanbul time. */
        const val JOINED_AT = 1710406800000L
    }
}
