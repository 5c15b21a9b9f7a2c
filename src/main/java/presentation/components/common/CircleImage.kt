/*
 * Shows a remote image, loaded by URL with Coil's AsyncImage, inside a circular box with a border
 * at the requested size. The placeholder drawable appears while loading and also when loading
 * fails.
 */
package presentation.components.common

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import coil.compose.AsyncImage
import com.belvavik.android.R

@Composable
fun CircleImage(
    modifier: Modifier = Modifier,
    url: String,
    size: Dp,
    placeholder: Int = R.drawable.ic_avatar_placeholder,
    borderColor: Color = ColorPalette.getPaletteColor30()
) {
    // Passing the full size as the corner radius exceeds half the side, so the shape is clamped
    // into a circle. For example, size 40dp yields an effective 20dp radius.
    Box(
        modifier = modifier
            .size(size)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(size)
            )
    ) {
        // The image is clipped with the same circular shape so it lines up with the border. Crop
        // fills the square before that clip is applied.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .clip(RoundedCornerShape(size)),
            placeholder = painterResource(placeholder),
            error = painterResource(placeholder),
            contentScale = ContentScale.Crop
        )
    }
}
