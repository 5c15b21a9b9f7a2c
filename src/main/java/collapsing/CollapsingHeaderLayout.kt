/*
 * Builds one LazyColumn whose first item is header and, when enabled, whose second is a pinned
 * sticky item; the caller's items follow.
 */
package collapsing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A list whose header scrolls away with the content while the sticky header, drawn below it, stays
 * pinned at the top once it reaches it. The sticky header is left out while isStickyHeaderVisible
 * is false.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CollapsingHeaderLayout(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    isStickyHeaderVisible: Boolean,
    header: @Composable () -> Unit,
    stickyHeader: @Composable () -> Unit,
    content: LazyListScope.() -> Unit
) {
    LazyColumn(modifier = modifier.background(backgroundColor)) {
        item { header() }
        // Item indexes shift with this flag: content starts at index 2 while the sticky header
        // shows and at 1 while it is hidden, which matters for scrollToItem and similar
        // index-based calls.
        if (isStickyHeaderVisible) {
            stickyHeader { stickyHeader() }
        }
        content()
    }
}
