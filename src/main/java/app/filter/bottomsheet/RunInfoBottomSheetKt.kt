/*
 * Shows a modal bottom sheet that describes one race run held in a RunInfo. The sheet stacks a
 * header with the hippodrome name, the date and the weather, then a divider, the run details, two
 * side-by-side numbered money tables for prizes and bonuses, and a close button.
 * RunInfoBottomSheet owns the sheet state and the coroutine scope, and creates the sheet only
 * while visible is true. The close button animates the sheet shut before it calls onDismiss, while
 * a swipe or an outside tap calls onDismiss directly. Nullable fields fall back through
 * nonNullOrEmpty, orZero or a "-" placeholder.
 */
package app.filter.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.tjk.RunInfo
import app.di.ResourceIdsE
import app.support.MoneyFormat
import app.support2.BetCalculator
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.ui.theme.SheetContent
import app.util2.nonNullOrEmpty
import app.util2.orZero
import components.button.drawButton
import kotlinx.coroutines.launch

/**
 * Every table row gets the same fixed height, so the prize and bonus tables line up row for row
 * when their lists have the same length.
 */
private val BonusItemHeight = 28.dp
/**
 * Draws a bordered table with a green title bar, then one row per value showing its 1-based
 * position and the formatted amount followed by the currency. An empty list gives only the title
 * bar.
 */
@Composable
private fun BonusItem(
    modifier: Modifier = Modifier,
    currency: String,
    values: List<Double>,
    title: String
) {
    // The same shape goes to border and clip, so the title background and the striped rows are cut
    // to the bordered outline.
    Column(
        modifier = modifier
            .border(1.dp, ColorPalette.paletteColor60, AppPaddings.paddingXs)
            .clip(AppPaddings.paddingXs)
    ) {

        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.deepGreen)
                .padding(vertical = 6.dp),
            color = MaterialTheme.colorScheme.surface,
            textAlign = TextAlign.Center,
            style = CommonTextStyles.bold14dp()
        )

        // Row backgrounds alternate by index parity: indexes 0, 2 and 4 use the surface color, and
        // indexes 1 and 3 use paletteColor10.
        values.forEachIndexed { index, value ->
            val listItemBackground = if (index.rem(2) == 0) MaterialTheme.colorScheme.surface
            else ColorPalette.paletteColor10
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(BonusItemHeight)
                    .background(listItemBackground),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "${index.plus(1)}.",
                    modifier = Modifier.padding(start = 10.dp),
                    style = CommonTextStyles.regular14dp()
                )

                // The amount passes through MoneyFormat.formatNumber and is joined to the currency
                // by a space. The caller supplies the currency after applying nonNullOrEmpty.
                Text(
                    text = "${MoneyFormat.formatNumber(value.orZero())} $currency",
                    modifier = Modifier.padding(end = 6.dp),
                    color = AppColors.deepGreen,
                    style = CommonTextStyles.semibold14dp()
                )
            }
        }
    }
}

/**
 * The ModalBottomSheet stays in composition only while visible is true, so the parent has to set
 * visible to false from onDismiss to remove it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RunInfoBottomSheet(
    modifier: Modifier = Modifier,
    runInfoModel: RunInfo,
    visible:Boolean,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to its full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to this composable and runs the suspending hide animation started from
    // the close button.
    val scope = rememberCoroutineScope()

    if(visible){
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            content = {
                SheetContent(true)
                RunInfoBottomSheetContent(
                    info = runInfoModel,
                    onDismiss = {
                        scope.launch {
                            // hide() suspends until the closing animation finishes.
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // invokeOnCompletion also runs when the job is cancelled. Checking
                            // isVisible means onDismiss is called only once the sheet has really
                            // been hidden.
                            if (!sheetState.isVisible) {
                                onDismiss()
                            }
                        }
                    }
                )
            }
        )
    }
}

@Composable
private fun RunInfoBottomSheetContent(
    modifier: Modifier = Modifier,
    info: RunInfo,
    onDismiss: () -> Unit
) {
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.surface)
    ) {

        TopContent(info = info)

        HorizontalDivider(
            modifier = Modifier.padding(10.dp),
            thickness = 1.dp,
            color = ColorPalette.paletteColor60
        )

        RunInfoContent(run = info)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both tables use weight 1f, so they split the width equally. The paddings of 8/4 here
            // and 4/8 below leave 8dp at the outer edges and 8dp between the tables.
            BonusItem(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 4.dp),
                currency = info.currency.nonNullOrEmpty(),
                values = info.prizes,
                title = stringResource(ResourceIdsE.prizes)
            )

            BonusItem(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp, end = 8.dp),
                currency = info.currency.nonNullOrEmpty(),
                values = info.bonuses,
                title = stringResource(ResourceIdsE.bonuses)
            )
        }

        drawButton(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
            text = stringResource(ResourceIdsE.close),
            textStyle = CommonTextStyles.bold18dp(),
            height = 40.dp,
            onClick = onDismiss
        )
    }
}

/**
 * Emits three siblings with no wrapping container: the summary Row, the tinted strip Row and the
 * information Text. The caller's Column stacks them, and the modifier applies only to the first
 * Row.
 */
@Composable
fun RunInfoContent(
    modifier: Modifier = Modifier,
    run: RunInfo
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 36.dp)
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(ResourceIdsE.run_number),
                style = CommonTextStyles.semibold14dp()
            )

            // A missing run number is shown as 0.
            Text(
                text = run.no.orZero().toString(),
                style = CommonTextStyles.regular14dp()
            )
        }

        // The track name is colored by the value that BetCalculator.getSurfaceDurationMillis
        // returns for the track. The badge below uses the same call for its background, so the two
        // match.
        Text(
            text = run.track.nonNullOrEmpty(),
            color = BetCalculator.getSurfaceDurationMillis(run.track),
            style = CommonTextStyles.semibold14dp()
        )

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(ResourceIdsE.humidity),
                style = CommonTextStyles.semibold14dp()
            )

            // If either weather or humidity is null, a dash is shown. Otherwise the humidity is
            // formatted through the humidity_value string resource.
            Text(
                text = run.weather?.humidity?.let {
                    stringResource(
                        ResourceIdsE.humidity_value,
                        it.orZero()
                    )
                } ?: "-",
                style = CommonTextStyles.regular14dp()
            )
        }
    }

    Row(
        modifier = Modifier
            .background(ColorPalette.paletteColor10)
            .height(30.dp)
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Builds the strip title by concatenating the run number, a fixed literal and the run
        // time.
        Text(
            text = run.no.toString() + ". Koşu - " + run.time,
            color = AppColors.deepGreen,
            style = CommonTextStyles.medium16dp()
        )

        // Length and track are joined by a space inside a rounded badge. The badge has the track
        // color as its background and the surface color as its text color.
        Text(
            text = run.length.toString() + " " + run.track,
            modifier = Modifier
                .clip(AppPaddings.paddingXs)
                .background(BetCalculator.getSurfaceDurationMillis(run.track))
                .padding(horizontal = 5.dp)
                .height(18.dp),
            color = MaterialTheme.colorScheme.surface,
            style = CommonTextStyles.semibold14dp()
        )
    }

    Text(
        text = run.information.nonNullOrEmpty(),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
        style = CommonTextStyles.regular14dp()
    )
}

/**
 * Lays out a row in which the hippodrome name takes two thirds and the date and weather column
 * takes one third of the width left after the 44dp weather icon.
 */
@Composable
private fun TopContent(
    modifier: Modifier = Modifier,
    info: RunInfo
) {
    Row(
        modifier = modifier.padding(horizontal = 10.dp)
    ) {
        // Long names wrap to at most two lines.
        Text(
            text = info.hippodromeName.nonNullOrEmpty(),
            modifier = Modifier.weight(2f),
            maxLines = 2,
            style = CommonTextStyles.semibold18dp()
        )

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = info.date.nonNullOrEmpty(),
                style = CommonTextStyles.semibold16dp()
            )

            val weather = info.weather
            Text(
                text = buildString {
                    weather?.temperature?.let {
                        append(it.toInt().toString() + "°")
                    }
                    // The separator is added only when both parts exist. A temperature of 18.7
                    // with condition "Sunny" gives "18° - Sunny", a condition alone gives just the
                    // condition, and neither gives an empty string.
                    if (weather?.temperature != null && weather.condition != null) append(" - ")
                    weather?.condition?.let {
                        append(it)
                    }
                },
                modifier = Modifier.padding(top = 5.dp),
                style = CommonTextStyles.regular14dp()
            )
        }

        // BetCalculator.getWeatherIconRes picks the icon from the condition, receiving an empty
        // string when the weather or condition is missing. The empty contentDescription gives the
        // image no spoken label.
        Image(
            painter = painterResource(
                id = BetCalculator.getWeatherIconRes(info.weather?.condition.nonNullOrEmpty())
            ), contentDescription = "",
            modifier = Modifier
                .width(44.dp)
                .padding(start = 6.dp)
        )
    }
}
