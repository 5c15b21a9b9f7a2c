/*
 * Builds a scrolling list whose header, after a fling, snaps fully into or out of view, with a
 * pinned bar and optional extra items below it and a footer beside it. The header's measured
 * height is kept in shared state, and a nested-scroll hook reads it after each fling to pick which
 * item to animate to.
 */
package collapsible

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Velocity
import app.ui.theme.AppColors
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun 	CollapsibleLayout(
    modifier: Modifier = Modifier,
    sticky: Boolean = true,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit = {},
    extraItems : LazyListScope.() -> Unit = {},
    footer: @Composable () -> Unit = {},
    background: Color = AppColors.white
) {
    // Header height in pixels, written on each layout; until the header is measured it stays 0, so
    // the snap threshold is 0 too.
    val offsetFromTop = remember {
        mutableIntStateOf(0)
    }
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // Remembered so one connection survives recompositions; it reads the live state objects rather
    // than copies.
    val nestedScroll = remember { object : NestedScrollConnection {
        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // While the header is the first item, snap either past it or back to it
            if(lazyListState.firstVisibleItemIndex == 0) {
                // Threshold is 30% of the header height, e.g. a 200 px header gives 60.0, so an
                // offset of 61 px or more into item 0 collapses.
                val scrollTo = offsetFromTop.intValue * .3
                val shouldCollapse = lazyListState.firstVisibleItemScrollOffset > scrollTo
                // Launched instead of awaited, so the fling callback returns at once while the
                // animation runs.
                scope.launch{ lazyListState.animateScrollToItem(if(shouldCollapse) 1 else 0) }
            }
            return super.onPostFling(consumed, available)
        }
    } }

    Row(modifier = modifier.background(background)) {
        LazyColumn(
            Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(Color.Transparent)
                .nestedScroll(nestedScroll)
            , lazyListState) {
            // Here the header is item 0 and scrolls away, while the bar below stays pinned.
            if(sticky) {
                item {
                    Row(modifier = Modifier.onGloballyPositioned {
                        offsetFromTop.intValue = it.size.height
                    }) {
                        header()
                    }
                }
            }
            stickyHeader {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.DarkGray)) {
                    // Without sticky, the header sits inside the pinned bar and never scrolls off.
                    if(!sticky) {
                        Row(modifier = Modifier.onGloballyPositioned {
                            offsetFromTop.intValue = it.size.height
                        }) {
                            header()
                        }
                    }
                    content()
                }
            }
            extraItems()
        }
        // The list's weight(1f) leaves the footer its own width at the row's end.
        footer()
    }
}
