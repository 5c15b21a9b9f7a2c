/*
 * Lays out a tutorial sheet: a title, a full-width image, an optional caller-supplied composable
 * and a close button, stacked from the top and centered horizontally. The close button text
 * defaults to a hard-coded literal rather than a string resource.
 */
package app.filter.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.CommonTextStyles
import components.button.drawButton

@Composable
fun TutorialBottomSheet(
    modifier: Modifier = Modifier,
    title : String,
    titleStyle : TextStyle = CommonTextStyles.bold22dp,
    content: Painter,
    closeButtonText: String = "Kapat",
    extraContent: (@Composable () -> Unit)? = null,
    onCloseClick: () -> Unit,
) {
    // The column has no horizontal padding, so the image reaches both edges. Only the button gets
    // a 10dp inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp),
            style = titleStyle,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface
        )

        // FillWidth scales the image to the column width and keeps its aspect ratio, so the
        // image's proportions set its height.
        Image(
            painter = content,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // When extraContent is null, nothing is emitted here and the button follows the image
        // directly.
        extraContent?.invoke()

        // The button keeps drawButton's default text style and height, since only the padding,
        // title and handler are set here.
        drawButton(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 16.dp),
            title = closeButtonText,
            onClick = onCloseClick
        )

    }
}
