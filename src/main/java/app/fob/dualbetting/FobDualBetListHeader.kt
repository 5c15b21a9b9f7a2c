/*
 * Draws a two-part betting header: a 44dp title row with three localized labels, above a 36dp
 * horizontally scrolling strip of horse-number chips. populateLazyRow fills the strip, pinning a
 * label and a "no selection" chip at the start and adding one chip per entry in horseNoList. The
 * code keeps no selection state of its own: the caller passes selected and receives clicks through
 * onItemClick, and the highlight moves only after the caller recomposes with a new value.
 */
package app.fob.dualbetting

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.theme.paddingL
import app.theme.paletteColor12
import app.theme.paletteColor13

/**
 * A selected value below 1 highlights the no-selection chip, one equal to an entry highlights that
 * entry's chip, and any other value highlights nothing. With horseNoList [3, 5, 7], selected 0
 * highlights the no-selection chip, 5 highlights "5" and 9 highlights nothing.
 */
@Composable
fun FobDualBetListHeader(
    modifier: Modifier = Modifier,
    selected: Int,
    horseNoList: List<Int>,
    onItemClick: (Int) -> Unit
) {
    // The column wraps its children, so it is 44dp + 36dp = 80dp tall.
    Column(
        modifier = modifier.wrapContentHeight()
    ) {
        // SpaceBetween pushes the first and last labels to the row's edges and leaves equal gaps
        // on each side of the middle label.
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(44.dp)
                .background(color = paletteColor12)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(ResourceIdsE.fobDualBetHeaderStart),
                modifier = Modifier,
                color = AppColors.white,
                style = CommonTextStyles.semibold14dp()
            )

            Text(
                text = stringResource(ResourceIdsE.fobDualBetHeaderMiddle),
                modifier = Modifier,
                color = AppColors.white,
                style = CommonTextStyles.semibold14dp()
            )

            Text(
                text = stringResource(ResourceIdsE.fobDualBetHeaderEnd),
                color = AppColors.white,
                style = CommonTextStyles.semibold14dp()
            )
        }

        // 36dp of height holds the 28dp chips, centered vertically with 4dp above and below.
        LazyRow(
            modifier = Modifier.fillMaxWidth()
                .height(36.dp)
                .background(color = paletteColor13),
            verticalAlignment = Alignment.CenterVertically
        ) {
            populateLazyRow(
                horseNoList = horseNoList,
                selected = selected,
                onItemClick = onItemClick,
                lazyRow = this
            )
        }
    }
}

/**
 * Needs the LazyListScope from the LazyRow content lambda. The opt-in is required because
 * stickyHeader is an experimental API.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun populateLazyRow(
    horseNoList: List<Int>,
    selected: Int,
    onItemClick: (Int) -> Unit,
    lazyRow: LazyListScope
) {
    // The header stays pinned at the start while the numbered chips scroll beneath it. Its
    // paletteColor13 background covers chips that pass behind it.
    lazyRow.stickyHeader {
        Row(
            modifier = Modifier.wrapContentWidth()
                .background(color = paletteColor13),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(ResourceIdsE.fobDualBetRowLabel),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = AppColors.white,
                style = CommonTextStyles.semibold12dp()
            )

            // Chip for "no horse selected": highlighted for any selection below 1, reports -1 on click
            Text(
                text = stringResource(ResourceIdsE.fobDualBetNoSelection),
                modifier = Modifier.padding(end = 8.dp)
                    .height(28.dp)
                    .background(
                        color = if (selected < 1) AppColors.highlight else paletteColor12,
                        shape = paddingL
                    )
                    .clickable { onItemClick(-1) }
                    .padding(top = 6.dp)
                    .padding(horizontal = 10.dp),
                color = AppColors.white,
                style = CommonTextStyles.regular16dp()
            )
        }
    }
    // The background and clickable come before the inner padding, so the colored, tappable area
    // includes that padding. The outer 8dp end padding stays outside it as the gap between chips.
    // widthIn gives one-digit numbers a 30dp chip, and TextAlign.Center centers the number in it.
    // A click on horse 3 calls onItemClick(3).
    lazyRow.items(horseNoList) { ele ->
        Text(
            text = ele.toString(),
            modifier = Modifier.padding(end = 8.dp)
                .height(28.dp)
                .background(
                    color = if (selected == ele) AppColors.highlight else paletteColor12,
                    shape = paddingL
                )
                .clickable { onItemClick(ele) }
                .padding(top = 6.dp)
                .widthIn(min = 30.dp),
            color = AppColors.white,
            textAlign = TextAlign.Center,
            style = CommonTextStyles.regular16dp()
        )
    }
}
