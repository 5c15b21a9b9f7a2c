package app.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.compose.util.CLICK_DELAY_MILLIS
import app.compose.util.clickableWithDelay
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeComposeTest {
    private val compose = createComposeRule()

    /** The manifest declares no host for a bare composition: the rule's ComponentActivity is added first. */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /** The theme hands the given colours to Material; a step of AppPaddings pads and rounds alike. */
    @Test
    fun themeGivesTheAppColoursAndPaddingSteps() {
        var primary = AppColors.black
        compose.setContent {
            AppTheme {
                primary = AppTheme.colors.primary
                Box(Modifier.padding(AppPaddings.paddingL)) { Text("x") }
            }
        }
        compose.waitForIdle()
        assertEquals(AppColors.lightBlue, primary)
        assertEquals(16.dp, AppPaddings.paddingL.calculateTopPadding())
        assertEquals(0xFFD0261BL.toInt(), android.graphics.Color.argb(
            (AppColors.primary.alpha * 255).toInt(), (AppColors.primary.red * 255).toInt(),
            (AppColors.primary.green * 255).toInt(), (AppColors.primary.blue * 255).toInt()))
    }

    /** clickableWithDelay lets one tap of a double tap through, and the next one after the delay. */
    @Test
    fun clickableWithDelayDropsTheSecondTapOfADoubleTap() {
        compose.setContent {
            AppTheme {
                var taps by remember { mutableIntStateOf(0) }
                Box(Modifier.size(80.dp).testTag("button").clickableWithDelay { taps++ }) {
                    Text("$taps")
                }
            }
        }
        compose.onNodeWithTag("button").performClick()
        compose.onNodeWithTag("button").performClick()
        compose.onNodeWithTag("button").assertTextEquals("1")
        ShadowSystemClock.advanceBy(Duration.ofMillis(CLICK_DELAY_MILLIS))
        compose.onNodeWithTag("button").performClick()
        compose.onNodeWithTag("button").assertTextEquals("2")
    }
}
