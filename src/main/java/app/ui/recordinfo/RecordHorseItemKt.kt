/*
 * Draws one row of a horse record list from a single HorseUiModel, with no state of its own.
 * RecordHorseItem sets the background and the uniform image, then stacks HorseAndTrainer above
 * WeightAndAge. The onClick callback passes down through HorseAndTrainer to IconWithCount, whose
 * icon is the only clickable part of the row. The colour of the last-six text depends on the first
 * letter of that string.
 */
package app.ui.recordinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.R
import app.compose.util.clickableArea
import app.support2.BetCalculator
import app.race.model.HorseUiModel
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import presentation.components.common.CircleImage

@Composable
fun RecordHorseItem(
    modifier: Modifier = Modifier,
    horse: HorseUiModel,
    onClick: () -> Unit,
) {
    // Reserve horses get the highlight background and all others get the default one; it is chosen
    // once and passed into the row's modifier chain.
    val backgroundModifier = if (horse.isReserve) {
        Modifier.background(ColorPalette.getHighlightBackground())
    } else {
        Modifier.background(ColorPalette.getDefaultBackground())
    }

    // Modifier order matters here: the background comes before the padding, and height(48.dp)
    // comes after it, so the row is 56dp tall in all (48 + 4 + 4) and the colour fills the padded
    // strip as well.
    Row(
        modifier = modifier
            .then(backgroundModifier)
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleImage(
            modifier = Modifier.padding(start = 4.dp),
            url = horse.uniformUrl,
            size = 24.dp
        )

        // The column fills the row's height so that Arrangement.Center can centre the two text
        // lines vertically beside the image.
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 8.dp, end = 12.dp)
        ) {
            // The row itself has no click handler; onClick is only forwarded so that the record
            // icon can fire it.
            HorseAndTrainer(
                horse = horse,
                onClick = onClick
            )
            WeightAndAge(
                modifier = Modifier.padding(top = 3.dp),
                horse = horse
            )
        }
    }
}

@Composable
fun HorseAndTrainer(
    modifier: Modifier = Modifier,
    horse: HorseUiModel,
    onClick: () -> Unit,
) {

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this inner row all the width the trainer text leaves, so a long horse
        // name is cut with an ellipsis and the trainer column keeps its place.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .weight(1f)
                .padding(end = 8.dp)
        ) {
            val icon = BetCalculator.getStableMateIconRes(horse.stableMate)
            // The stable-mate image is drawn only when the returned resource id is positive, so an
            // id of 0 or less adds nothing to the row.
            if (icon > 0) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(16.dp)
                        .padding(horizontal = 2.dp)
                )
            }
            // The "(K)" marker appears only when isRunning is false, before the number and name.
            if (!horse.isRunning) {
                Text(
                    text = "(K)",
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                    style = CommonTextStyles.primaryText()
                )
            }
            // For example, a raceNumber of 3 and a horseName of "Bolt" show as "3 - Bolt" on one
            // line.
            Text(
                text = "${horse.raceNumber} - ${horse.horseName}",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = CommonTextStyles.primaryText()
            )
            IconWithCount(
                horse = horse,
                onClick = onClick
            )
        }
        // widthIn comes before padding, so the 8dp start gap counts inside the 100 to 130dp range,
        // and the name text is end-aligned within what is left.
        Text(
            text = horse.trainerName,
            maxLines = 1,
            modifier = Modifier
                .widthIn(100.dp, 130.dp)
                .padding(start = 8.dp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            style = CommonTextStyles.primaryText()
        )
    }
}

/**
 * This emits nothing when otherRaces is empty. With exactly one other race it shows the icon
 * alone, and the count badge appears only from two races up.
 */
@Composable
fun IconWithCount(
    horse: HorseUiModel,
    onClick: () -> Unit
) {
    if (horse.otherRaces.isNotEmpty()) {
        // The 20dp clickable box is a little larger than the 18dp icon, which gives the touch
        // target a small margin.
        Box(
            modifier = Modifier
                .size(size = 20.dp)
                .clickableArea {
                    onClick.invoke()
                }
        ) {
            Image(
                modifier = Modifier.size(18.dp),
                painter = painterResource(R.drawable.record),
                contentDescription = null
            )

            if (horse.otherRaces.size > 1) {
                // Count badge: an outer circle framing an inner circle
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp, top = 6.dp)
                        .size(14.dp)
                        .background(
                            color = ColorPalette.getDefaultBackground(),
                            shape = CircleShape
                        )
                ) {
                    // The 12dp inner circle sits 1dp inside the 14dp outer one, which leaves a 1dp
                    // ring of default background around the count; with three other races it shows
                    // "3".
                    Box(
                        modifier = Modifier
                            .padding(start = 1.dp, top = 1.dp)
                            .size(12.dp)
                            .background(
                                color = MaterialTheme.colorScheme.onBackground,
                                shape = CircleShape
                            )
                    ) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = horse.otherRaces.size.toString(),
                            color = Color.White,
                            style = CommonTextStyles.badgeText()
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun WeightAndAge(
    modifier: Modifier = Modifier.Companion,
    horse: HorseUiModel
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        // For example, a weight of "56" and a handicap of "72" show as "56kg - HP:72".
        Text(
            text = horse.weight + "kg - HP:" + horse.handicap,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = CommonTextStyles.regular12dp()
        )
        Text(
            text = horse.attachments,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.padding(horizontal = 3.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = CommonTextStyles.regular12dp()
        )
        // The weighted spacer takes up the free width, which pushes the last-six text to the row's
        // end.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        val annotatedLastSix: AnnotatedString

        // Colouring applies only when the string starts with K, C or S. Any other first letter, or
        // an empty string where firstOrNull gives null, falls to the plain branch.
        if (horse.lastSix.firstOrNull() == 'K' || horse.lastSix.firstOrNull() == 'C' || horse.lastSix.firstOrNull() == 'S') {
            annotatedLastSix = buildAnnotatedString {
                append(" ")

                // Each ':'-separated entry is coloured by its leading letter, which is then dropped
                val races = horse.lastSix.split(":")
                races.forEach {
                    // Entries shorter than two characters would have nothing left after their
                    // letter is dropped, so they are skipped. "K1:C:S3" shows " 1" then "3", and
                    // the C entry vanishes.
                    if (it.length >= 2) {
                        // Inside the coloured branch, later entries may begin with any letter;
                        // those other than K, C or S are shown in deep green, so "K1:X4" gives "1"
                        // in the K colour and "4" in green.
                        val color = when (it.firstOrNull()) {
                            'K' -> ColorPalette.getLastSixKColor()
                            'C' -> ColorPalette.getLastSixCColor()
                            'S' -> ColorPalette.getLastSixSColor()
                            else -> AppColors.getDeepGreen()
                        }
                        withStyle(style = SpanStyle(color = color)) {
                            // The colons are not put back, so the entries run together; "K1:C2:S3"
                            // shows as " 123" in three colours.
                            append(it.drop(1))
                        }
                    }
                }
            }
        } else {
            annotatedLastSix = buildAnnotatedString {
                // In the plain branch the whole string shows unchanged, colons included, after one
                // leading space.
                append(" " + horse.lastSix)
            }
        }
        Text(
            text = annotatedLastSix,
            style = CommonTextStyles.regular12dp()
        )
    }
}
