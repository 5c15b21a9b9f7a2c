/*
 * Draws a card with a cropped image on top, a row of "try" and "play" buttons below it, and a
 * jackpot label laid over the top end corner. The caller supplies the image URL, the jackpot text
 * and both click callbacks. The card keeps no state of its own, so each click goes straight to
 * onClickTry or onClickPlay. The try button's label comes from
 * DboxCardItemSingletons.tryButtonContent.
 */
package dbox.landing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import components.button.drawButton

/**
 * The modifier is applied only to the outer Box, so the caller's size and placement apply to the
 * whole card, jackpot label included.
 */
@androidx.compose.runtime.Composable
fun DboxCardItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    jackpot: String,
    onClickTry: () -> Unit,
    onClickPlay: () -> Unit
) {
    // The clip comes after the background and border in the chain, so it bounds the image and
    // buttons to the same AppPaddings.paddingS shape used by the background and border.
    Box(
        modifier.background(ColorPalette.paletteColor9, AppPaddings.paddingS).border(1.dp, AppColors.fog, AppPaddings.paddingS).clip(AppPaddings.paddingS),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // aspectRatio ties the height to the width: for example, a card 340 dp wide gives an
            // image 200 dp tall. Crop fills that box and trims any overflow, and the placeholder
            // shows until the URL loads.
            AsyncImage(
                contentDescription = null,
                modifier = Modifier.aspectRatio(1.7f).fillMaxWidth(),
                model = imageUrl,
                placeholder = painterResource(DrawableRes.cardPlaceholder),
                contentScale = ContentScale.Crop
            )

            // The buttons sit side by side from the start edge, with no spacing added between
            // them.
            Row(
                Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // With zero content padding, the text-only label fits within the 32 dp height.
                TextButton(
                    onClick = onClickTry,
                    Modifier.height(32.dp),
                    shape = AppPaddings.paddingXs,
                    contentPadding = PaddingValues(0.dp),
                    content = DboxCardItemSingletons.tryButtonContent
                )

                // The 32 dp height matches the try button, so both buttons line up in the row.
                drawButton(
                    Modifier.height(32.dp),
                    stringResource(ResourceIdsE.playLabel),
                    textStyle = CommonTextStyles.bold12dp(),
                    onClick = onClickPlay
                )

            }

        }

        // Jackpot tag hanging from the top end of the card.
        Text(
            jackpot,
            Modifier
                .align(Alignment.TopEnd)
                .padding(end = 6.dp)
                .background(
                    ColorPalette.paletteColor57,
                    RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 4.dp),
            color = AppColors.white,
            style = CommonTextStyles.semibold12dp()
        )

    }

}
