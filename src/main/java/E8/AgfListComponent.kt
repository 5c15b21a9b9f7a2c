/*
 * Draws one horse row of an AGF list in Compose: a fixed-width order cell, the horse number, name,
 * stablemate icon and jockey, the rate with an optional total-rate badge, and an add icon.
 * AgfListComponent picks the row's background, border and text colours from isRunning, isSelected
 * and agfOrder. It hands the same model to private pieces, and each picks its own colours in the
 * same way, with the not-running check first. The enabled flag controls both whether a click
 * reaches onClick and whether the add icon is drawn.
 */
package E8

import app.agf.AgfHorseModel
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.di.StringRes
import app.util2.isDefault
import app.compose.util.clickable
import app.support2.BetCalculator

private val sampleHorse = AgfHorseModel(
    1,
    "Horse Name",
    "Jokey Name",
    false,
    true,
    1.0,
    0,
    0.0,
    1,
)

private val sampleHorseSelected = sampleHorse.copy(
    isSelected = true,
    agfOrder = 1,
)

/**
 * Copied from sampleHorseSelected, so it keeps that sample's other values. It turns off running
 * and selection and sets stablemate to 0, which hides the stablemate icon and the total badge.
 */
private val sampleHorseAlt = sampleHorseSelected.copy(
    isRunning = false,
    isSelected = false,
    agfOrder = 2,
    stablemate = 0,
)

@Composable
private fun AgfOrderBox(
    modifier: Modifier = Modifier,
    horse: AgfHorseModel,
) {
    // Only isSelected affects the background here. A selected horse that is not running keeps
    // paletteColor42 behind grey text.
    val backgroundColor = if (horse.isSelected) {
        ColorPalette.paletteColor42
    } else {
        ColorPalette.paletteColor35
    }
    // The not-running check comes first, so it overrides selection.
    val contentColor = when {
        horse.isRunning.not() -> ColorPalette.paletteColor22
        horse.isSelected -> ColorPalette.paletteColor9
        else -> AppColors.deepGreen
    }

    // A running horse with agfOrder 2 shows "2.". A horse that is not running shows "-" whatever
    // its order.
    val agfOrder = if (horse.isRunning) "${horse.agfOrder}." else "-"
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(30.dp)
            .background(backgroundColor),
    ) {
        Text(
            text = agfOrder,
            modifier = Modifier.align(Alignment.Center),
            style = CommonTextStyles.medium16dp(),
            color = contentColor,
        )
    }
}

@Composable
private fun AgfHorseAndJockey(
    modifier: Modifier = Modifier,
    horse: AgfHorseModel,
    color: Color,
) {
    // For example, no 7 and name Bolt give "7 - Bolt".
    val horseAndNumber = "${horse.no} - ${horse.name}"
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = horseAndNumber,
                style = CommonTextStyles.semibold14dp(),
                color = color,
            )
            // A stablemate of zero or less shows no icon. BetCalculator maps the stablemate value
            // to a drawable, and the icon is drawn at half alpha when the horse is not running.
            if (horse.stablemate > 0) {
                Image(
                    painter = painterResource(BetCalculator.getStableMateIconRes(horse.stablemate)),
                    contentDescription = null,
                    modifier = Modifier
                        .height(12.dp)
                        .padding(start = 5.dp),
                    alpha = if (horse.isRunning) 1f else 0.5f,
                )
            }
        }
        Text(
            text = horse.jokeyName,
            style = CommonTextStyles.regular12dp(),
            color = color,
        )
    }
}

@Composable
private fun AgfSingleAndTotalRate(
    modifier: Modifier = Modifier,
    horse: AgfHorseModel,
    color: Color,
) {
    // This is the fill colour for the total-rate badge below, not for the text.
    val agfColor = when {
        horse.isRunning.not() -> ColorPalette.paletteColor22
        horse.isSelected -> ColorPalette.paletteColor42
        else -> AppColors.deepGreen
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
    ) {
        val text = stringResource(StringRes.agfRate, horse.agf)
        Text(
            text = text,
            style = CommonTextStyles.semibold14dp(),
            color = color,
        )

        // The badge shows only for a running horse with a stablemate whose total differs from its
        // own rate. For example, agf 12.5 with totalAgf 20.0 shows it, and equal values hide it.
        // Its text uses the theme background colour, so it reads as inverted against agfColor.
        if (horse.stablemate > 0 && horse.isRunning && horse.agf != horse.totalAgf) {
            val totalAgfText = stringResource(StringRes.agfTotalRate, horse.totalAgf)
            Text(
                modifier = Modifier
                    .background(
                        color = agfColor,
                        shape = AppShapes.small,
                    )
                    .padding(horizontal = 5.dp),
                text = totalAgfText,
                style = CommonTextStyles.medium10dp(),
                color = MaterialTheme.colorScheme.background,
            )
        }
    }
}

@Composable
private fun AgfAddButton(
    modifier: Modifier = Modifier,
    horse: AgfHorseModel,
) {
    // The same precedence as the other pieces applies: the disabled icon for a horse that is not
    // running, even if it is selected.
    val icon = when {
        horse.isRunning.not() -> DrawableRes.agfAddDisabled
        horse.isSelected -> DrawableRes.agfAddSelected
        else -> DrawableRes.agfAdd
    }
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = modifier.size(21.dp),
    )
}

@Composable
internal fun AgfListComponent(
    modifier: Modifier = Modifier,
    horse: AgfHorseModel,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {
    // Cases are checked in this order: not running, then selected, then a default agfOrder, then
    // the plain colour. So the default-order colour applies only to a running horse that is not
    // selected.
    val backgroundColor = when {
        horse.isRunning.not() -> ColorPalette.paletteColor31
        horse.isSelected -> ColorPalette.paletteColor38
        horse.agfOrder.isDefault() -> ColorPalette.paletteColor160
        else -> ColorPalette.paletteColor9
    }
    val borderColor = when {
        horse.isSelected -> ColorPalette.paletteColor42
        else -> ColorPalette.paletteColor60
    }
    // This checks agfOrder, not isSelected. A first-ranked running horse gets paletteColor42 text
    // even when it is not selected.
    val contentColor = when {
        horse.isRunning.not() -> ColorPalette.paletteColor22
        horse.agfOrder == 1 -> ColorPalette.paletteColor42
        else -> AppColors.deepGreen
    }
    val rowShape = AppShapes.small
    // Background and border take the same shape. The clip comes before clickable so the touch
    // feedback stays inside the rounded shape. The end padding is applied last, so it stays inside
    // the clickable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(color = backgroundColor, shape = rowShape)
            .border(width = 1.dp, color = borderColor, shape = rowShape)
            .clip(shape = rowShape)
            // Clicks only reach the callback while the row is enabled.
            .clickable { if (enabled) onClick() }
            .padding(end = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No modifier is passed, so the cell's fillMaxHeight takes the full 48dp row height.
        AgfOrderBox(horse = horse)

        // weight(1f) gives this column all the width left over, so the rate column and add icon
        // keep their natural widths.
        AgfHorseAndJockey(
            modifier = Modifier
                .weight(1f)
                .padding(start = 5.dp),
            horse = horse,
            color = contentColor,
        )

        AgfSingleAndTotalRate(
            horse = horse,
            color = contentColor,
        )
        // When disabled, no add icon is drawn and the rate column moves up to the row's end
        // padding.
        if (enabled) {
            AgfAddButton(
                modifier = Modifier.padding(start = 20.dp),
                horse = horse,
            )
        }
    }
}
