/*
 * Draws one tappable, underlined help link whose click goes through clickableWithDelay rather than
 * plain clickable.
 */
package app.fob

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.compose.util.clickableWithDelay
import app.ui.theme.CommonTextStyles
import resources.StringIds

/**
 * The underlined link over a dual (İkili / Sıralı İkili) list that opens the combined-bet help;
 * a double tap opens it once.
 */
@Composable
fun ClickableCombineText(onClick: () -> Unit) {
    // The click modifier comes before padding, so the whole padded area takes the tap, not just
    // the text itself.
    Text(
        text = stringResource(StringIds.combined_bet_help_title),
        modifier = Modifier
            .clickableWithDelay(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onBackground,
        textDecoration = TextDecoration.Underline,
        style = CommonTextStyles.medium12dp(),
    )
}
