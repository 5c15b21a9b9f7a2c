/*
 * Shows a fixed 40dp, full-width tinted banner with a centered info icon and a notice that the
 * ticket will be played at the opening odds. It takes no data besides a modifier, so every call
 * renders the same content.
 */
package app.coupon.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.CommonTextStyles

@Composable
fun CouponDetailOpeningOddInfo(modifier: Modifier = Modifier) = Row(
    modifier = modifier
        .fillMaxWidth()
        .height(40.dp)
        .background(Color(0xfff2f2fa)),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) {
    // This 20dp icon is decorative. With a null contentDescription, screen readers skip it and
    // read only the sentence.
    Image(
        modifier = Modifier.size(20.dp),
        painter = painterResource(DrawableRes.openingOddInfoIcon),
        contentDescription = null
    )
    Text(
        modifier = Modifier.padding(start = 4.dp),
        text = buildAnnotatedString {
            // The sentence is built from three spans so that only the middle phrase is bold. The
            // trailing and leading spaces in the outer literals keep the words apart across span
            // boundaries.
            append("Bu bilet ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append("Açılış Oranı")
            }
            append(" ile oynatılacaktır.")
        },
        style = CommonTextStyles.regular12dp(),
    )
}
