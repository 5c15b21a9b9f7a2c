/*
 * Extends Modifier and LazyListState with the app's click and scroll helpers: the click variants
 * end in the ripple-free clickable, clickableWithDelay keeps its last accepted time in remembered
 * state, and the scroll helpers do nothing for a negative index.
 */
package app.compose.util

import android.os.SystemClock
import androidx.compose.foundation.clickable as foundationClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Taps closer together than this after an accepted one are dropped by [clickableWithDelay]. */
const val CLICK_DELAY_MILLIS = 500L

/** The app's click: no ripple (the app draws no press feedback, see appButton). */
fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // The remembered interaction source survives recomposition; a null indication draws no press
    // effect.
    foundationClickable(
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
    // Starts far in the past so the first tap passes; Long.MIN_VALUE itself would overflow in now
    // minus it and block that tap.
    val lastClick = remember { longArrayOf(Long.MIN_VALUE / 2) }
    clickable(enabled = enabled) {
        val now = SystemClock.uptimeMillis()
        // Example: accepted at 1000 ms, a tap at 1400 is dropped since 400 < 500, and one at 1500
        // passes and becomes the new reference.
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

/**
 * Gives the plain function its own JVM name; it would otherwise share the extension's compiled
 * signature.
 */
@JvmName("scrollListToIndex")
suspend fun scrollToIndex(state: LazyListState, index: Int) = state.scrollToIndex(index)

/** The app's click under the names some screens use: no ripple, no press feedback. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
fun Modifier.clickableNoNav(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** Clickable only while [condition] holds; otherwise the modifier is left as it is. */
fun Modifier.clickableIf(condition: Boolean, onClick: () -> Unit): Modifier =
    if (condition) clickable(onClick = onClick) else this

/**
 * Scrolls so that the item at [index] sits in the middle of the list's viewport (as far as the list's
 * ends allow); an index not in the list (-1) leaves it.
 */
suspend fun LazyListState.scrollToItemCentered(index: Int) {
    if (index < 0) return
    val info = layoutInfo
    val viewport = info.viewportEndOffset - info.viewportStartOffset
    val itemSize = info.visibleItemsInfo.firstOrNull { it.index == index }?.size
        ?: info.visibleItemsInfo.firstOrNull()?.size ?: 0
    // A negative offset places the item that far below the viewport start; for example, viewport
    // 1000 and item 200 give -400, leaving 400 on each side.
    animateScrollToItem(index, -(viewport - itemSize) / 2)
}
