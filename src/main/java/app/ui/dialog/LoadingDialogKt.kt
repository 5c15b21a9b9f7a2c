/*
 * Draws a full-screen dimmed overlay that takes taps and centers an animated loading image, with
 * an optional message under it. A Coil image loader set up for animated decoding and a request for
 * the loading animation at original size are each built once when this composable enters
 * composition and reused on later recompositions. The painter then loads that request through that
 * loader.
 */
package app.ui.dialog

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsD
import app.ui.modifier.noRippleClickable
import app.ui.theme.CommonTextStyles
import app.ui.theme.LoadingIndicatorBackground
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size

/**
 * Black at 60% alpha, so the screen beneath stays faintly visible through the overlay.
 */
private val overlayColor = Color.Black.copy(alpha = 0.6f)

@Composable
fun LoadingDialog(modifier: Modifier = Modifier, message: String = "") {
    val context = LocalContext.current
    // remember keeps one loader across recompositions, so the decoder components are not rebuilt
    // each frame.
    val imageLoader by remember {
        mutableStateOf(
            ImageLoader.Builder(context)
                .components {
                    // Animated image decoding: ImageDecoder on API 28+, GifDecoder below
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
        )
    }
    // Size.ORIGINAL decodes the animation at its own dimensions rather than at the target size;
    // the Image modifier below then fits it into 72dp.
    val imageRequest by remember {
        mutableStateOf(
            ImageRequest.Builder(context)
                .data(ResourceIdsD.loadingAnimation)
                .size(Size.ORIGINAL)
                .build()
        )
    }

    // The empty click handler makes the overlay the click target, so taps land on it instead of on
    // the content beneath.
    Box(
        modifier = modifier
            .fillMaxSize()
            .noRippleClickable {}
            .background(overlayColor)
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The background is applied before padding, so the 4dp inset leaves a ring of
            // LoadingIndicatorBackground around the animation. A 72dp corner radius on a 72dp box
            // gives a full circle.
            Image(
                painter = rememberAsyncImagePainter(model = imageRequest, imageLoader = imageLoader),
                contentDescription = null,
                modifier = Modifier
                    .size(72.dp)
                    .background(LoadingIndicatorBackground, RoundedCornerShape(72.dp))
                    .padding(4.dp),
            )
            // With the default empty message, only the animation is shown.
            if (message.isNotEmpty()) {
                // The theme's background color is used for the text because it is drawn over the
                // dark overlay.
                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    text = message,
                    color = MaterialTheme.colorScheme.background,
                    textAlign = TextAlign.Center,
                    style = CommonTextStyles.medium12dp
                )
            }
        }
    }
}
