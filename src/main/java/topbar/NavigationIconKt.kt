/*
 * Draws the ic_back drawable at 24dp, tinted with the theme's primary color, and runs the caller's
 * onClick when it is tapped.
 */
package topbar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import androidx.compose.foundation.clickable
import app.compose.util.clickable

@Composable
fun NavigationIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Padding comes before size, so the 10dp start gap sits outside the 24dp icon; a null content
    // description leaves the icon unlabeled for screen readers.
    Icon(
        painter = painterResource(DrawableRes.ic_back),
        contentDescription = null,
        modifier = modifier
            .padding(start = 10.dp)
            .size(24.dp)
            .clickable(onClick = onClick),
        tint = MaterialTheme.colorScheme.primary
    )
}
