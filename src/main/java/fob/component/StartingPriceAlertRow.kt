/*
 * Shows a fixed notice row: an accent-tinted icon followed by a two-part message whose first
 * phrase is bold. Callers can pass only a modifier, so the text, icon and colors are set in this
 * code.
 */
package fob.component

import androidx.compose.foundation.background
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

@Composable
fun StartingPriceAlertRow(
    modifier: Modifier = Modifier
) {
    // The 10dp padding comes after the background and before fillMaxWidth, so the fill spans the
    // full width while only the icon and text are inset. The height is 64dp, because the padding
    // is horizontal only.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
            .height(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DrawableRes.startingPriceAlertIcon),
            contentDescription = null,
            modifier = Modifier.Companion.width(20.dp),
            tint = ColorPalette.accentColor,
        )
        // withStyle wraps only the first append, so the bold span ends after that phrase and the
        // rest uses the regular12dp style.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append("Kapanış Oranı (KO)")
                }
                append(" oyunu oranlar belirlenmeden önce oynandığı için maksimum kazanç hesaplanamaz.")
            },
            modifier = Modifier.Companion.padding(start = 8.dp),
            style = CommonTextStyles.regular12dp,
        )
    }
}
