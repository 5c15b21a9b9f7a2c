/*
 * Draws a full-width row with an optional tinted icon and one line of message text. The shape
 * argument, named padding, is shared by the background fill and the border, so both follow the
 * same corners. panelColors is the border stroke, which is 0dp wide by default. The 10dp
 * horizontal and 6dp vertical spacing comes after background and border in the chain, so it pads
 * only the content.
 */
package app.components.info

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

@Composable
fun drawInfoPanelBox(
    modifier: Modifier = Modifier,
    message: String,
    backgroundColor: Color,
    textColor: Color,
    iconTint: Color = textColor,
    padding: RoundedCornerShape = RoundedCornerShape(0.dp),
    panelColors: BorderStroke = BorderStroke(0.dp, ColorPalette.paletteColor8),
    textStyle: TextStyle = CommonTextStyles.medium12dp(),
    iconRes: Int = 0
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, padding)
            .border(panelColors, padding)
            .padding(
                horizontal = 10.dp,
                vertical = 6.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An iconRes of 0, the default, means no icon, so both the image and its 8dp spacer are
        // skipped and the text starts at the left padding.
        if (iconRes != 0) {
            // The tint defaults to textColor, so without an explicit iconTint the 16dp icon
            // matches the message color.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconTint)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(
            text = message,
            modifier = Modifier,
            color = textColor,
            style = textStyle
        )
    }
}
