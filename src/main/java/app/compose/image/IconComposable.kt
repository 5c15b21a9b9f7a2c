package app.compose.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** An icon image at its own size. */
@Composable
fun IconComposable(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier) =
    Image(painter = painter, contentDescription = contentDescription, modifier = modifier)
