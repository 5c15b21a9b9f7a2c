/*
 * Shows a full-width, 64dp-tall bar filled with the theme's primary color, holding one centered
 * localized message from StringRes.disableRaceAlert drawn in onPrimary text so it contrasts with
 * the bar.
 */
package fob.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.StringRes
import app.ui.theme.CommonTextStyles

/**
 * The caller's modifier comes first in the chain, so anything it passes is applied before this
 * row's own styling.
 */
@Composable
fun DisableRaceAlertRow(modifier: Modifier = Modifier) {
    // Background is set before padding, so the color also fills the 15dp side insets, while the
    // text only gets the width left inside them.
    Row(
        modifier =
        modifier
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .height(64.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Arrangement.Center centers the text in the row; textAlign only changes how wrapped lines
        // line up with each other.
        Text(
            text = stringResource(StringRes.disableRaceAlert),
            color = MaterialTheme.colorScheme.onPrimary,
            style = CommonTextStyles.medium16dp(),
            textAlign = TextAlign.Center,
        )
    }
}
