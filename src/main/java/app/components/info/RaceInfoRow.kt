/*
 * Builds one race row as a horizontal strip. From left to right it shows a fixed-width time badge,
 * a column with the run number and a tinted length/track badge, the information text filling the
 * leftover width, and a tappable info icon. Every value comes from the caller. Only runNo goes
 * through a string resource, and length is joined with track into one label. The composable keeps
 * no state of its own and reports taps only through onInfoClick.
 */
package app.components.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.ResourceIdsC
import app.di.ResourceIdsE
import app.ui.theme.AppShapes
import app.ui.theme.AppTextStyles
import app.ui.theme.ColorPalette
import app.support2.BetCalculator

@Composable
fun RaceInfoRow(
    modifier: Modifier = Modifier,
    time: String,
    runNo: String,
    track: String,
    length: Int,
    information: String,
    onInfoClick: () -> Unit,
) {
    val rowBackground = MaterialTheme.colorScheme.background

    // The caller's modifier comes before fillMaxWidth and background. Any padding the caller
    // passes in therefore sits outside the area painted with rowBackground.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(rowBackground),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Modifier order sets the badge geometry. Width 50 and height 24 fix the outer size.
            // The 6dp start padding comes before clip and background, so the tinted badge is 44dp
            // wide. The 4dp vertical padding after background insets the text inside the tint,
            // leaving 16dp of height for it.
            Text(
                modifier = Modifier
                    .width(50.dp)
                    .height(24.dp)
                    .padding(start = 6.dp)
                    .clip(AppShapes.badge)
                    .background(ColorPalette.accent.copy(alpha = 0.1f))
                    .padding(vertical = 4.dp),
                text = time,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = AppTextStyles.medium12dp(),
            )

            // The two padding calls add up to 2dp on top and 8dp at the start. The column takes
            // only its content's width, so a longer run number or track label leaves less room for
            // the information text.
            Column(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .padding(start = 8.dp),
            ) {
                // run_no_format receives runNo as its only format argument.
                Text(
                    text = stringResource(ResourceIdsE.run_no_format, runNo),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTextStyles.semibold12dp(),
                )

                // Race number and track type on a badge tinted by the track type
                Text(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .clip(AppShapes.badge)
                        .background(BetCalculator.getSurfaceDurationMillis(track))
                        .padding(horizontal = 4.dp),
                    text = "$length $track",
                    color = MaterialTheme.colorScheme.primary,
                    style = AppTextStyles.semibold12dp(),
                )
            }

            // weight(1f) gives this text all the width left after the badge, the column and the
            // icon. It is end-aligned and cut off at two lines, so long information cannot grow
            // the row past two lines of this style.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp),
                text = information,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.End,
                maxLines = 2,
                style = AppTextStyles.regular14dp(),
            )

            // contentDescription is null, so accessibility services announce nothing for this
            // icon. The 8dp padding comes before clickable, so only the icon itself reacts to
            // taps, not its padding. The lambda just forwards to onInfoClick.
            Icon(
                painter = painterResource(ResourceIdsC.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(onClick = { onInfoClick() }),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
