/*
 * Draws a 48dp date navigation bar: a previous arrow, a central tappable card showing the date and
 * an optional subtitle, and a next arrow. The composable holds no state. The caller passes the
 * text and the two enabled flags and gets each tap back through its callbacks. Each flag picks
 * that arrow's drawable and turns its click on or off together.
 */
package ui.datepicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

/**
 * The date card's click is never disabled, so onDateClick can fire even when both arrows are
 * disabled.
 */
@Composable
fun CustomDatePickerRow(
    date: String,
    subtitle: String? = null,
    previousEnabled: Boolean,
    nextEnabled: Boolean,
    onDateClick: () -> Unit,
    onPreviousDateClick: () -> Unit,
    onNextDateClick: () -> Unit
) {
    // Background comes before padding, so the colour fills the full width while the arrows and
    // card sit 30dp in from each edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(ColorPalette.paletteColor14)
            .padding(horizontal = 30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When previousEnabled is false, the disabled drawable is shown and clickable(enabled =
        // false) ignores taps, so the image and the behaviour always match.
        Image(
            painter = painterResource(
                if (previousEnabled) R.drawable.ic_arrow_enabled else R.drawable.ic_arrow_disabled
            ),
            contentDescription = "Previous Date",
            modifier = Modifier
                .clickable(
                    enabled = previousEnabled,
                    onClick = onPreviousDateClick
                )
        )

        // weight(1f) gives the card all width the two arrows leave free. Padding comes before
        // clickable, so the 5dp side gaps don't respond to taps.
        Card(
            modifier = Modifier
                .weight(1f)
                .height(32.dp)
                .padding(horizontal = 5.dp)
                .clickable(onClick = onDateClick),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = ColorPalette.paletteColor60
            )
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // maxLines = 1 keeps a long date from growing past the card's fixed 32dp height.
                Text(
                    text = date,
                    color = MaterialTheme.colorScheme.onPrimary,
                    maxLines = 1,
                    style = CommonTextStyles.semibold14dp()
                )
                subtitle?.let {
                    // trimMargin strips leading whitespace up to a '|' on each line, so "  |Today"
                    // shows as "Today".
                    Text(
                        text = it.trimMargin(),
                        maxLines = 1,
                        style = CommonTextStyles.regular12dp()
                    )
                }
            }
        }

        // The same arrow drawable is used for both sides; the next arrow is mirrored by rotation.
        Image(
            painter = painterResource(
                if (nextEnabled) R.drawable.ic_arrow_enabled else R.drawable.ic_arrow_disabled
            ),
            contentDescription = "Next Date",
            modifier = Modifier
                .rotate(180f)
                .clickable(
                    enabled = nextEnabled,
                    onClick = onNextDateClick
                )
        )
    }
}
