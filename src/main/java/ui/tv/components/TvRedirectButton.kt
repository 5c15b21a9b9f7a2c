/*
 * Draws a full-width, outlined row that acts as a link: a leading icon, a label and a trailing
 * right-arrow, with the whole row forwarding taps to the caller's onClick. The caller supplies the
 * icon, the text and the click handler; the arrow and the colours are fixed.
 */
package ui.tv.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.DrawableRes
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.CommonTextStyles

@Composable
fun TvRedirectButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    text: String,
    onClick: () -> Unit = {},
) {
    // The row is 44dp tall with 12dp padding on every side, which leaves 20dp of content height,
    // the same as the leading icon's size. The 1dp fog border is applied before the height and
    // padding, so it outlines the full 44dp box.
    Row(
        modifier = modifier.fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppColors.fog,
                shape = AppPaddings.paddingXs,
            ).height(44.dp)
            .padding(12.dp)
            .clickable {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so screen readers rely on the label text alone.
        Image(
            modifier =
                Modifier
                    .padding(end = 10.dp)
                    .size(20.dp),
            painter = icon,
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
        )
        Text(
            text = text,
            style = CommonTextStyles.medium14dp(),
            color = AppColors.navy,
        )
        // The weighted spacer takes up all the width left after the icon and label, which pushes
        // the arrow to the far right edge however short the label is.
        Spacer(
            modifier = Modifier.weight(1f),
        )
        // The 12dp arrow is always tinted ash, whatever colours the drawable itself uses.
        Image(
            modifier =
                Modifier
                    .padding(start = 10.dp)
                    .size(12.dp),
            painter = painterResource(DrawableRes.ic_arrow_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppColors.ash),
        )
    }
}
