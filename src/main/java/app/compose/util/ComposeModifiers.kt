package app.compose.util

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Taps closer together than this after an accepted one are dropped by [clickableWithDelay]. */
const val CLICK_DELAY_MILLIS = 500L

/** The app's click: no ripple (the app draws no press feedback, see appButton). */
fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * A click that lets one tap through and drops the taps that follow within [CLICK_DELAY_MILLIS], so a
 * double tap does not open a screen or place a coupon twice.
 */
fun Modifier.clickableWithDelay(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(Long.MIN_VALUE / 2) }
    clickable(enabled = enabled) {
        val now = SystemClock.uptimeMillis()
        if (now - lastClick[0] >= CLICK_DELAY_MILLIS) {
            lastClick[0] = now
            onClick()
        }
    }
}

/** Scrolls the list to the item at [index]; an index not in the list (-1 from indexOf) leaves it. */
suspend fun LazyListState.scrollToIndex(index: Int) {
    if (index >= 0) animateScrollToItem(index)
}

@JvmName("scrollListToIndex")
suspend fun scrollToIndex(state: LazyListState, index: Int) = state.scrollToIndex(index)
