/*
 * Shows the given items repeated over 100000 rows so the list seems endless, centres the selected
 * item once after the first layout, and passes taps to onSelected. Each row index modulo the list
 * size picks its item, and the start row is chosen so that this mapping lands on the selection.
 */
package app.ui.infinitelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.compose.util.clickable
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

@Composable
fun <T> InfiniteScrollList(
    modifier: Modifier = Modifier,
    items: List<T>,
    selectedItem: T,
    spacing: Dp,
    itemContent: @Composable BoxScope.(item: T, active: Boolean) -> Unit,
    onSelected: (T) -> Unit
) {
    val infiniteList = remember(items) { items }
    val listSize = infiniteList.size
    val listState = rememberLazyListState()
    val dentity = LocalDensity.current
    if (listSize == 0) return

    // 创建无限滚动区域
    val selectedValueIndex = infiniteList.indexOf(selectedItem) % listSize
    val selectedItemIndex = remember {
        // Largest multiple of listSize not above 50000, so adding the selection's index lands on
        // it. With 7 items, 50000 % 7 = 6 gives 49994, and 49994 + 2 shows item 2. This is
        // computed only on first composition.
        val circularCount = 50000 - 50000 % listSize
        circularCount + selectedValueIndex
    }

    // 滚动到选中的位置
    LaunchedEffect(Unit) {
        // Waits for the first layout with a non-zero viewport, because the centring offset needs
        // its height. With a 500 px viewport and 100 px rows, the offset is -200, which puts the
        // row's middle at 250 px.
        val viewportHeight = snapshotFlow { listState.layoutInfo.viewportSize.height }.filter { it > 0 }.first()
        val spacingPx = with(dentity) { spacing.roundToPx() }
        listState.scrollToItem(selectedItemIndex, -(viewportHeight / 2 - spacingPx / 2))
    }

    // 生成数据列表
    val content: LazyListScope.() -> Unit = remember(infiniteList, spacing, onSelected, itemContent, selectedItem) {
        {
            items(100000) { index ->
                val it = infiniteList[index % listSize]
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(spacing)
                        .clickable(onClick = remember(onSelected, it) { { onSelected(it) } }),
                    contentAlignment = Alignment.Center
                ) {
                    // Active is decided by equality, so every row equal to selectedItem, in each
                    // repetition and among duplicates, is marked active.
                    itemContent(it, it == selectedItem)
                }
            }
        }
    }
    LazyColumn(modifier = modifier, state = listState, content = content)
}
