/*
 * Draws two header controls: a fixed-size dropdown trigger that shows the chosen run bet's name,
 * and a strip of run-number tabs. FobRunNumbers chooses the strip's layout from the tab count.
 * More than three tabs go into a scrolling row that keeps the selection in view, while three or
 * fewer share the width equally. Both layouts draw each tab with FobRunNoBox and report taps
 * through the same onClick. The caller owns the selection, and this code keeps only scroll state.
 */
package fob.component

import app.compose.util.clickable
import app.compose.util.scrollToIndex
import app.di.DrawableRes
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.util2.hasMoreThanOne
import app.util2.orDefault
import com.belvavik.android.models.fob.FobRunBet
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Dropdown trigger that is tappable only when runBetList passes hasMoreThanOne. The arrow icon
 * below uses the same check, so an unclickable trigger shows no arrow.
 */
@Composable
fun FobGameType(
    modifier: Modifier = Modifier,
    runBetList: List<FobRunBet>,
    id : Int = 0,
    onClick: () -> Unit,
) {

    Row(
        modifier = modifier
            .clickable(
                enabled = runBetList.hasMoreThanOne(),
                onClick = onClick
            )
            .background(color = MaterialTheme.colorScheme.surface, shape = AppPaddings.paddingXs)
            .height(36.dp)
            .width(140.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // An id of 0 shows the fixed label. Any other id is looked up in runBetList, and a miss
        // gives a null name passed to orDefault. For example, id 5 with no bet of id 5 shows
        // whatever orDefault returns.
        val dropDownText = if (id!=0) {
            val fobRunBet = runBetList.find { it.id == id }
            fobRunBet?.name.orDefault()
        } else {
            "Sabit İhtimalli"
        }

        // Weight 1f gives the text the space the arrow leaves, and one ellipsized line keeps the
        // 36 by 140 dp box from growing. The colour differs only for id 0.
        Text(
            modifier = Modifier
                .padding(5.dp)
                .weight(1f),
            color= if (id == 0) ColorPalette.paletteColor26 else ColorPalette.paletteColor134,
            text = dropDownText,
            style = CommonTextStyles.medium14dp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            )

        if (runBetList.hasMoreThanOne()) {
            Image(
                painter = painterResource(DrawableRes.dropdownArrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(8.dp),
                colorFilter = ColorFilter.tint(AppColors.deepGreen)
            )
        }
    }
}


/**
 * One run tab, clipped and filled by selection state, whose whole area is clickable and passes its
 * own model back to onClick.
 */
@Composable
private fun FobRunNoBox(
    modifier: Modifier = Modifier,
    runNoModel: FobRunNoTabModel,
    isSelected: Boolean,
    onClick: (FobRunNoTabModel) -> Unit
) {

    val backgroundColor = if (isSelected) MaterialTheme.colorScheme.primary else AppColors.deepGreen
    Box(
        modifier = modifier
            .height(36.dp)
            .clip(AppPaddings.paddingXs)
            .background(backgroundColor)
            .clickable(
                onClick = {
                    onClick.invoke(runNoModel)
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // A 6 dp marker in the top-end corner appears only for opened runs, and its colour also
        // switches with selection.
        if (runNoModel.isRunOpened) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .size(6.dp)
                    .background(
                        color = if (isSelected) AppColors.white else AppColors.sand,
                        shape = AppPaddings.paddingXs
                    )
            )
        }

        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 18.dp),
            color = MaterialTheme.colorScheme.surface,
            text = runNoModel.runNo,
            style = CommonTextStyles.regular14dp,
        )
    }
}


@Composable
private fun FobRunNoLazyRow(
    modifier: Modifier = Modifier,
    runNoModels: List<FobRunNoTabModel>,
    selected: FobRunNoTabModel?,
    onClick: (FobRunNoTabModel) -> Unit
) {

    // The list state and coroutine scope are remembered so they persist across recompositions, and
    // the scroll is launched in that scope.
    val lazyListState = rememberLazyListState()

    val coroutineScope = rememberCoroutineScope()

    // Keep the selected run scrolled into view after each composition
    SideEffect {
        // SideEffect runs after every successful composition, so a scroll is launched each time,
        // not only when the selection changes. If selected is not in the list, indexOf yields -1
        // and that index is passed on.
        if (selected != null) {
            coroutineScope.launch {
                lazyListState.scrollToIndex(runNoModels.indexOf(selected))
            }
        }
    }

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppPaddings.paddingXs),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Here tabs keep their natural width with 4 dp gaps. Selection is matched with the model
        // type's equals, so an equal but distinct instance also counts as selected.
        items(runNoModels.size) { index ->
            FobRunNoBox(
                runNoModel = runNoModels[index],
                isSelected = runNoModels[index] == selected,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun FobRunNoRow(
    modifier: Modifier,
    runNoModels: List<FobRunNoTabModel>,
    selected: FobRunNoTabModel?,
    onClick: (FobRunNoTabModel) -> Unit
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each tab gets weight 1f, so two or three tabs split the row evenly.
        for (index in runNoModels.indices) {
            FobRunNoBox(
                modifier = Modifier.weight(1f),
                runNoModel = runNoModels[index],
                isSelected = runNoModels[index] == selected,
                onClick = onClick
            )
        }
    }
}

@Composable
fun FobRunNumbers(
    modifier: Modifier = Modifier,
    runNoModels: List<FobRunNoTabModel>,
    selected: FobRunNoTabModel?,
    onClick: (FobRunNoTabModel) -> Unit
) {

    // With four runs the strip scrolls, and with three it fills the width. An empty list takes the
    // Row branch and draws nothing.
    if (runNoModels.size > 3) {
        FobRunNoLazyRow(
            modifier = modifier.fillMaxWidth(),
            runNoModels = runNoModels,
            selected = selected,
            onClick = onClick
        )
    } else {
        FobRunNoRow(
            modifier = modifier.fillMaxWidth(),
            runNoModels = runNoModels,
            selected = selected,
            onClick = onClick
        )
    }
}
