/*
 * These are Compose UI tests under Robolectric: each sets its content through createComposeRule
 * and then checks semantics nodes. A RuleChain runs an ExternalResource ahead of the compose rule,
 * registering ComponentActivity with the shadow package manager so that the rule has an activity
 * it can launch. The tests cover three things: the theme's colours and paddings through
 * CollapsibleLayout, the tap throttling of clickableWithDelay against Robolectric's system clock,
 * and HtmlTextWithLinks' link resolution and text decoration.
 */
package app.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.toArgb
import collapsible.CollapsibleLayout
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import app.components.text.HtmlTextWithLinks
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeComposeTest {
    private val compose = createComposeRule()

    /** The manifest declares no host for a bare composition: the rule's ComponentActivity is added first. */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // This runs before the compose rule starts its activity, which is why it is the outer
        // rule.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // If an entry for ComponentActivity is already registered, this call leaves it
            // unchanged.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /** The shared collapsible layout, in the app theme, shows its header, pinned content and extra rows. */
    @Test
    fun collapsibleLayoutShowsHeaderContentAndRowsInTheTheme() {
        // It starts as black so that the assert below shows the theme replaced it; it is set
        // during composition.
        var primary = AppColors.black
        compose.setContent {
            AppTheme {
                // The value is read inside AppTheme, so it is the colour the theme provides, not a
                // palette constant.
                primary = AppTheme.colors.primary
                // items(3) gives the rows "At 0" to "At 2"; checking "At 2" shows the last extra
                // row is displayed too.
                CollapsibleLayout(
                    header = { Text("Koşular", Modifier.padding(AppPaddings.paddingL)) },
                    content = { Text("1. Koşu") },
                    extraItems = { items(3) { Text("At $it") } },
                )
            }
        }
        compose.onNodeWithText("Koşular").assertIsDisplayed()
        compose.onNodeWithText("1. Koşu").assertIsDisplayed()
        compose.onNodeWithText("At 2").assertIsDisplayed()
        // The theme's primary slot is expected to be AppColors.lightBlue, not the palette's own
        // primary, whose ARGB value is checked next.
        assertEquals(AppColors.lightBlue, primary)
        // The Long literal's toInt keeps its low 32 bits, which gives the same signed Int that
        // toArgb returns.
        assertEquals(0xFFD0261BL.toInt(), AppColors.primary.toArgb())
        assertEquals(16.dp, AppPaddings.paddingL.calculateTopPadding())
    }

    /** clickableWithDelay lets one tap of a double tap through, and the next one after the delay. */
    @Test
    fun clickableWithDelayDropsTheSecondTapOfADoubleTap() {
        compose.setContent {
            AppTheme {
                // remember keeps the counter across recompositions, so the text shows the running
                // count of taps.
                var taps by remember { mutableIntStateOf(0) }
                Box(Modifier.size(80.dp).testTag("button").clickableWithDelay { taps++ }) {
                    Text("$taps")
                }
            }
        }
        // These two taps come at the same clock time, so only the first one may be counted.
        compose.onNodeWithTag("button").performClick()
        compose.onNodeWithTag("button").performClick()
        compose.onNodeWithTag("button").assertTextEquals("1")
        // ShadowSystemClock moves the clock that SystemClock reports. Advancing by exactly
        // CLICK_DELAY_MILLIS must be enough: taps at t and t give 1, and a tap at t +
        // CLICK_DELAY_MILLIS gives 2.
        ShadowSystemClock.advanceBy(Duration.ofMillis(CLICK_DELAY_MILLIS))
        compose.onNodeWithTag("button").performClick()
        compose.onNodeWithTag("button").assertTextEquals("2")
    }

    /** An HTML text's link opens the address of the text shown now, after the text changed, and the decoration given is drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text's real glyph positions, which a tap is resolved against
    fun htmlTextLinksFollowTheCurrentTextAndDrawTheDecoration() {
        // Held in a state outside composition, so assigning it later recomposes HtmlTextWithLinks
        // with the new text.
        var text by mutableStateOf("""<a href="https://a.example/1">bağlantı</a>""")
        val opened = mutableListOf<String>()
        compose.setContent {
            HtmlTextWithLinks(Modifier.testTag("html"), text, Color.Black, textDecoration = TextDecoration.LineThrough, onUrlClick = { opened += it })
        }
        // performClick taps the node's centre, which falls on the link because the link is the
        // whole text.
        compose.onNodeWithTag("html").performClick()
        text = """<a href="https://b.example/2">bağlantı</a>"""
        // The second tap must give the new address, so the click handler must resolve the text
        // shown now and not keep the first text's links.
        compose.onNodeWithTag("html").performClick()
        assertEquals(listOf("https://a.example/1", "https://b.example/2"), opened)
        val layout = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the node's current layout, which is
        // then read as layout[0].
        compose.onNodeWithTag("html").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        // The decoration passed as a parameter must reach the style the text was actually laid out
        // with.
        assertEquals(TextDecoration.LineThrough, layout[0].layoutInput.style.textDecoration)
    }
}
