/*
 * Renders a details sheet for one run from an InfoBottomSheetUiModel: a heading with the
 * hippodrome name, a summary strip, two numbered lists for prizes and bonuses, and a close button.
 * RecordInfoBottomSheet is the entry point; it passes the model to RunInfoContent for the summary
 * and gives each list, with a unit text and a localized title, to BonusItem. No state is kept
 * here; every value is read from the model on each composition, and closing is handled by the
 * caller through onCloseClick.
 */
package app.ui.recordinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.race.model.InfoBottomSheetUiModel
import app.support2.BetCalculator
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.util2.toDisplayText
import components.button.AppButton

/**
 * Fixed height of every value row in BonusItem, so a list of n values is n times 28.dp tall plus
 * its title.
 */
val itemSpacing = 28.dp

/**
 * Stacks its parts in one Column on the theme background; the caller's modifier applies only to
 * this outer Column.
 */
@Composable
fun RecordInfoBottomSheet(
    modifier: Modifier = Modifier,
    run: InfoBottomSheetUiModel,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
    ) {

        Text(
            text = run.hippodromeName.toDisplayText(),
            modifier = Modifier.padding(start = 10.dp),
            maxLines = 2,
            style = CommonTextStyles.bold20dp()
        )
        HorizontalDivider(
            modifier = Modifier.padding(10.dp),
            thickness = 1.dp,
            color = ColorPalette.paletteColor51
        )
        // RunInfoContent emits a Row and then a Text with no wrapper, so both become separate
        // children of this Column and stack vertically.
        RunInfoContent(
            run = run
        )

        // Two lists side by side, each taking half of the width
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With weight 1f on both items the width is split equally; the outer edges get 8.dp
            // and the inner paddings add up to an 8.dp gap between the two lists.
            BonusItem(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 4.dp),
                values = run.prizes,
                unit = run.raceNumber.toDisplayText(),
                title = stringResource(ResourceIdsE.prizesTitle),
            )
            BonusItem(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp, end = 8.dp),
                values = run.bonuses,
                unit = run.raceNumber.toDisplayText(),
                title = stringResource(ResourceIdsE.bonusesTitle),
            )
        }
        // Clicking only calls onCloseClick; hiding the sheet is left to the caller.
        AppButton(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
            text = stringResource(ResourceIdsE.close),
            textStyle = CommonTextStyles.buttonText(),
            height = 40.dp,
            onClick = onCloseClick
        )
    }
}

/**
 * The modifier is applied to the summary Row only, not to the id Text that follows it.
 */
@Composable
fun RunInfoContent(
    modifier: Modifier = Modifier,
    run: InfoBottomSheetUiModel
) {
    Row(
        modifier = modifier
            .background(ColorPalette.paletteColor1)
            .height(45.dp)
            .fillMaxWidth()
            .padding(
                horizontal = 8.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Prints run.information followed by the literal suffix, for example 3 becomes "3. Koşu".
        Text(
            text = "${run.information}. Koşu",
            color = AppColors.smoke,
            style = CommonTextStyles.semibold16dp(),
        )

        // Badge coloured by track type
        Box(
            modifier = Modifier
                .clip(AppShapes.roundedCorner)
                .background(BetCalculator.getSurfaceDurationMillis(run.track))
                .padding(horizontal = 5.dp)
                .height(25.dp),
            contentAlignment = Alignment.Center
        ) {
            // The badge colour comes from BetCalculator.getSurfaceDurationMillis(run.track); the
            // background is drawn before the padding, so the padding is filled with that colour.
            Text(
                text = "${run.length} ${run.track}",
                color = MaterialTheme.colorScheme.background,
                textAlign = TextAlign.Center,
                style = CommonTextStyles.semibold14dp()
            )
        }
    }
    // Sits below the summary strip in the caller's layout, with 10.dp above and below.
    Text(
        text = run.id.toDisplayText(),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
        style = CommonTextStyles.regular14dp()
    )
}


/**
 * Draws a bordered list with a title bar and one row per value; an empty list shows only the
 * title.
 */
@Composable
fun BonusItem(
    modifier: Modifier = Modifier,
    unit: String,
    values: List<Double>,
    title: String
) {
    // The border is drawn first and the clip after it, so the child backgrounds (title bar and
    // rows) are cut to the same rounded shape as the border.
    Column(
        modifier = modifier
            .border(
                1.dp,
                ColorPalette.paletteColor51,
                AppShapes.roundedCorner
            )
            .clip(AppShapes.roundedCorner)
    ) {
        Text(
            title,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.smoke)
                .padding(vertical = 6.dp),
            color = MaterialTheme.colorScheme.background,
            textAlign = TextAlign.Center,
            style = CommonTextStyles.medium14dp()
        )

        // Even indexes use the theme background and odd ones paletteColor1, so the first row
        // always matches the sheet background.
        values.forEachIndexed { index, value ->
            // Alternating row background
            val rowColor = if (index % 2 == 0) MaterialTheme.colorScheme.background else ColorPalette.paletteColor1
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(itemSpacing)
                    .background(rowColor),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Numbering starts at 1, so index 0 shows "1.".
                Text(
                    text = "${index + 1}.",
                    modifier = Modifier.padding(start = 10.dp),
                    style = CommonTextStyles.regular14dp()
                )
                // Doubles are shown with Kotlin's default formatting, so 150.0 with unit "5" reads
                // "150.0 5".
                Text(
                    text = "$value $unit",
                    modifier = Modifier.padding(end = 6.dp),
                    color = AppColors.smoke,
                    style = CommonTextStyles.semibold14dp()
                )
            }
        }
    }
}
