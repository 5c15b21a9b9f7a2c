/*
 * A composable that lays out two texts side by side, the label in regular weight and the time
 * after it in semibold, both in the surface text colour.
 */
package agfcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.CommonTextStyles

/**
 * One row with the last-update title and, after it, the time of the last update.
 */
@Composable
fun LastUpdateText(
    modifier: Modifier = Modifier,
    time: String,
    text: String,
) {
    // The row fills its width and keeps a 4 dp gap between the label and the time.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The label comes first, though the time is the earlier parameter.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = CommonTextStyles.regular12dp(),
        )
        // The time is set bolder than its label, so it stands out.
        Text(
            text = time,
            color = MaterialTheme.colorScheme.onSurface,
            style = CommonTextStyles.semibold12dp(),
        )
    }
}
