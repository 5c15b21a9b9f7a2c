/*
 * Draws a full-width, 33dp-high banner for a special day. The title, followed by a trophy emoji,
 * is shown in bold palette colour on the theme's onBackground colour. It holds no state and
 * displays only the given title.
 */
package app.components.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTextStyles
import app.ui.theme.ColorPalette

@Composable
fun SpecialDayItem(
    modifier: Modifier = Modifier,
    title: String,
) {
    // The caller's modifier comes first, then fillMaxWidth, the fixed 33dp height and the
    // background, so caller padding lands outside the painted band. Children are centred
    // vertically within the 33dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(33.dp)
            .background(
                MaterialTheme.colorScheme.onBackground
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16dp horizontal padding insets the text from both row edges. Every title gets a
        // space and the trophy appended.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                ),
            text = "$title 🏆",
            color = ColorPalette.paletteColor1,
            style = AppTextStyles.bold14dp(),
        )
    }
}
