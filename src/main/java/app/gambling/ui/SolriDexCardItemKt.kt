/*
 * Renders a game card with a remote image above a play button, and both of them call the same
 * onClickPlay. The caller's modifier is extended with background, border and clip, so size and
 * placement come from outside while the card's look is fixed here.
 */
package app.gambling.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.compose.util.clickableWithDelay
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import coil.compose.AsyncImage
import components.button.drawButton

@Composable
fun SolriDexCardItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    onClickPlay: () -> Unit,
) {
    val shape = AppShapes.cardShape

    // Clip comes last in the chain, so it trims the Box's content, such as the image corners, to
    // the card shape. The background and border already draw in that shape themselves.
    val cardModifier = modifier
        .background(
            color = ColorPalette.paletteColor60,
            shape = shape
        )
        .border(
            width = 1.dp,
            color = AppColors.lavender,
            shape = shape
        )
        .clip(shape)

    Box(
        modifier = cardModifier
    ) {
        Column {
            // Width fills the card and aspectRatio sets the height, so a 172dp-wide card gives a
            // 100dp-tall image. FillBounds stretches the picture to exactly that box, and the same
            // placeholder shows while loading and after a failure.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.72f)
                    .clickableWithDelay(
                        onClick = {
                            onClickPlay()
                        }
                    ),
                placeholder = painterResource(DrawableRes.placeholder),
                error = painterResource(DrawableRes.placeholder),
                contentScale = ContentScale.FillBounds
            )

            // Padding comes before height, so 32dp is the button's own height. The 12dp above and
            // below are added to it, and the button takes 56dp in the column.
            drawButton(
                text = stringResource(ResourceIdsE.play),
                textStyle = CommonTextStyles.bold10dp(),
                modifier = Modifier
                    .padding(
                        horizontal = 8.dp,
                        vertical = 12.dp
                    )
                    .height(32.dp),
                onClick = onClickPlay
            )
        }
    }
}
