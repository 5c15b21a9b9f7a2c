/*
 * Draws a fixed-height colored card with a header row, which holds a localized title and an amount
 * panel, and below it a horizontally scrolling strip of numbered cells. JalvedorBox keeps no state
 * of its own. It passes the color, the title string and the selection values down to
 * JalvedorAmountItem and JalvedorBoxHorseNumbers. Taps go back up through two callbacks: the
 * card's click handler calls onJalvedorClick, and each cell's handler calls onSelectIndex with
 * that cell's position. The highlighted cell changes only when the caller passes a new
 * selectedIndex back in.
 */
package app.ui.jalvedor

import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.compose.util.clickable

/**
 * Shows the jalvedor title, the amount with a swatch of the jalvedor color, and a scrollable row of
 * numbers.
 */
@Composable
internal fun JalvedorBox(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.getPaletteColor42(),
    title: String = "",
    isSelected: Boolean = false,
    selectedIndex: Int = 0,
    horseNumbers: List<String> = listOf(),
    onSelectIndex: (Int) -> Unit,
    onJalvedorClick: () -> Unit
) {
    // The 92dp height is the sum of its parts: the header row is 36dp (the 32dp amount panel plus
    // 4dp top padding) and the strip is 56dp (48dp plus 4dp padding on each side).
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(92.dp)
            .background(color)
            .clickable(onClick = { onJalvedorClick() })
    ) {
        // SpaceBetween keeps the title at the start edge and pushes the amount panel to the end
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(ResourceIdsE.jalvedorTitle),
                modifier = Modifier.padding(start = 10.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = CommonTextStyles.medium14dp()
            )
            // The title parameter is shown as the amount text, and the card color is reused for
            // the swatch so the two match.
            JalvedorAmountItem(
                amount = title,
                color = color
            )
        }
        JalvedorBoxHorseNumbers(
            modifier = Modifier.padding(4.dp),
            horseNumbers = horseNumbers,
            isSelected = isSelected,
            selectedIndex = selectedIndex,
            onSelectIndex = onSelectIndex
        )
    }
}

@Composable
internal fun JalvedorAmountItem(modifier: Modifier = Modifier, amount: String, color: Color) {
    // The size is fixed at 160 by 32dp, so a long amount string has to fit inside that box rather
    // than widen the panel.
    Surface(
        modifier = modifier.padding(top = 4.dp, end = 4.dp).size(160.dp, 32.dp),
        shape = RoundedCornerShape(2.dp),
        color = ColorPalette.getPaletteColor110(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // End alignment lines the label up over the right edge of the value; the value's -2dp
            // offset pulls it up toward the label so both lines fit in 32dp.
            Column(
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(ResourceIdsE.amountLabel),
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = CommonTextStyles.amountLabel(),
                )
                Text(
                    text = amount,
                    modifier = Modifier.offset(y = (-2).dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = CommonTextStyles.semibold14dp(),
                )
            }
            // Small square showing the jalvedor color
            Surface(
                modifier = Modifier.padding(start = 10.dp, top = 4.dp, end = 4.dp).size(24.dp),
                shape = RoundedCornerShape(2.dp),
                color = color,
            ) {}
        }
    }
}

@Composable
internal fun JalvedorBoxHorseNumbers(
    modifier: Modifier,
    horseNumbers: List<String>,
    isSelected: Boolean,
    selectedIndex: Int,
    onSelectIndex: (Int) -> Unit
) {
    LazyRow(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(ColorPalette.getPaletteColor27(), RoundedCornerShape(2.dp)),
        contentPadding = PaddingValues(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each list entry gets its own cell, so an empty list draws only the strip background.
        itemsIndexed(horseNumbers) { index, horseNumber ->
            @StringRes val headerRes = if (isSelected) {
                ResourceIdsE.horseHeaderSelected
            } else {
                ResourceIdsE.horseHeader
            }
            // The header is formatted with the one-based position, so index 0 shows 1. Every cell
            // uses the same resource, chosen by isSelected.
            val header = stringResource(headerRes, index + 1)
            // The highlight depends only on selectedIndex, not on isSelected. With the default of
            // 0 the first cell is highlighted, and an index outside the list highlights no cell.
            val textColor = if (index == selectedIndex) {
                MaterialTheme.colorScheme.primary
            } else {
                AppColors.deepGreen
            }

            // A divider goes before every cell except the first, so n cells get n-1 dividers
            // between them.
            if (index != 0) {
                VerticalDivider(
                    modifier = Modifier.height(34.dp).padding(horizontal = 8.dp),
                    thickness = 0.5.dp,
                    color = ColorPalette.getDividerColor()
                )
            }

            // The 44dp minimum width keeps narrow cells easy to tap. The lambda captures this
            // cell's index, and that index is the value onSelectIndex receives.
            Column(
                modifier = Modifier
                    .widthIn(min = 44.dp)
                    .clickable(onClick = { onSelectIndex(index) })
            ) {
                Text(
                    text = header,
                    color = textColor,
                    style = CommonTextStyles.regular10dp()
                )
                // An empty number is shown as a dash, so every cell still has a second line under
                // its header.
                Text(
                    text = horseNumber.ifEmpty { "-" },
                    color = textColor,
                    style = CommonTextStyles.regular12dp(),
                )
            }
        }
    }
}
