/*
 * Two stateless composables display and change a list's sort order. FobSortTypeInfo shows a
 * bordered banner naming the active non-default sort, with an underlined link to reset it.
 * FobSortTypeList shows a titled picker with one tappable row per sort type and marks the selected
 * one. Both read selectedType from the caller and report taps only through callbacks, so the
 * caller must pass in a new selectedType before either view changes.
 */
package fob.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.compose.util.clickableNoNav
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import betting.SortType

/**
 * Emits nothing unless selectedType is one of the three non-default branches, because the else
 * branch returns from the composable before the Row is built. For example, BY_HORSE_NUMBER reaches
 * else and no banner appears. Tapping the underlined link only calls onDefaultClick; switching
 * back to the default order is up to the caller.
 */
@Composable
fun FobSortTypeInfo(
    modifier: Modifier = Modifier,
    selectedType: SortType,
    onDefaultClick: () -> Unit
) {
    val sortName = when (selectedType) {
        SortType.BY_GANYAN -> stringResource(ResourceIdsE.sortInfoByGanyan)
        SortType.BY_AGF -> stringResource(ResourceIdsE.sortInfoByAgf)
        SortType.BY_LANE -> stringResource(ResourceIdsE.sortInfoByLane)
        // The default order shows no info row
        else -> return
    }

    Row(
        modifier = modifier
            .height(40.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.onBackground,
                shape = AppShapes.roundedShape
            )
            .background(color = MaterialTheme.colorScheme.background)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = DrawableRes.icSortInfo),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(AppColors.getDeepGreen())
        )
        // The weight(1f) modifier gives the sort name all the width left after the icon, which
        // pushes the reset link to the right edge of the banner.
        Text(
            sortName,
            modifier = Modifier.weight(1f),
            color = AppColors.getDeepGreen(),
            style = CommonTextStyles.regular14dp()
        )
        Text(
            stringResource(ResourceIdsE.sortDefault),
            modifier = Modifier.clickableNoNav { onDefaultClick() },
            color = MaterialTheme.colorScheme.onBackground,
            textDecoration = TextDecoration.Underline,
            style = CommonTextStyles.medium12dp()
        )
    }
}

/**
 * Tapping a row calls onTypeClick with that row's key, even when the row is already selected. The
 * check mark moves only when the caller recomposes this list with a new selectedType.
 */
@Composable
fun FobSortTypeList(
    modifier: Modifier = Modifier,
    selectedType: SortType,
    onTypeClick: (SortType) -> Unit
) {
    // Kotlin's mapOf keeps insertion order, so the rows appear as horse number, ganyan, AGF, then
    // lane. The map is rebuilt on each recomposition because stringResource can only be called
    // during composition.
    val sortTypes = mapOf(
        SortType.BY_HORSE_NUMBER to stringResource(ResourceIdsE.sortByHorseNumber),
        SortType.BY_GANYAN to stringResource(ResourceIdsE.sortByGanyan),
        SortType.BY_AGF to stringResource(ResourceIdsE.sortByAgf),
        SortType.BY_LANE to stringResource(ResourceIdsE.sortByLane)
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = ResourceIdsE.sortTitle),
            modifier = Modifier
                .padding(bottom = 20.dp),
            style = CommonTextStyles.bold22dp()
        )
        for ((key, value) in sortTypes) {
            // If selectedType equals one of the four keys, exactly one row shows the selected
            // icon. If it matches none, every row shows the unselected icon.
            val icon = if (selectedType == key) DrawableRes.icSortSelected else DrawableRes.icSortUnselected
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .clickableNoNav { onTypeClick(key) },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )
                Text(
                    value,
                    color = AppColors.getDeepGreen(),
                    style = CommonTextStyles.regular14dp()
                )
            }
            // A divider is drawn after every row, including the last one, so the list ends with a
            // line.
            HorizontalDivider(color = ColorPalette.getPaletteColor60())
        }
    }
}
