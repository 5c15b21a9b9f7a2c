/*
 * Draws a full-width clickable card with a small status icon beside the caller's text. The
 * InfoStyle value picks both the icon and the card's container color. The text is always navy and
 * uses the caller's style. The caller's modifier comes first, then full width and the click
 * handler.
 */
package app.components.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.DrawableRes
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.CommonTextStyles

@Composable
fun drawInfoBox(
    modifier: Modifier = Modifier,
    style: InfoStyle = InfoStyle.BASE,
    annotatedString: AnnotatedString,
    textStyle: TextStyle = CommonTextStyles.regular12dp(),
    onClick: () -> Unit = {}
) {
    // The when has no else branch, so as an expression it must cover every InfoStyle value. A new
    // style needs its own icon here before the code compiles.
    val icon = when (style) {
        InfoStyle.ALERT -> DrawableRes.infoAlert
        InfoStyle.BASE -> DrawableRes.infoBase
        InfoStyle.ERROR -> DrawableRes.infoError
    }

    val mediumModifier = modifier
        .fillMaxWidth()
        .clickable { onClick() }

    Card(
        modifier = mediumModifier,
        shape = AppPaddings.paddingM,
        colors = CardDefaults.cardColors(
            containerColor = style.bgColor
        ),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The row aligns to the top, so the 1dp top padding lowers the 12dp icon to sit
                // beside the first text line. A null description marks it as decorative.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .size(12.dp)
                )
                // Weight 1f gives the text all width left after the icon and the 10dp gap, so long
                // text wraps instead of pushing the icon aside.
                Text(
                    text = annotatedString,
                    modifier = Modifier.weight(1f),
                    color = AppColors.navy,
                    style = textStyle
                )
            }
        }
    )
}
