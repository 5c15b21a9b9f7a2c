/*
 * Holds composable lambdas as object fields: the label content for the card's try button, and a
 * preview that renders DboxCardItem with sample values.
 */
package dbox.landing.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di.ResourceIdsE
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

object DboxCardItemSingletons {
    /**
     * The lambda has a RowScope receiver because TextButton runs its content slot in a RowScope.
     * The label text is read from resources during composition.
     */
    val tryButtonContent: @androidx.compose.runtime.Composable
    RowScope.() -> Unit = {
            Text(
                stringResource(ResourceIdsE.tryLabel),
                color = ColorPalette.paletteColor138,
                style = CommonTextStyles.medium12dp()
            )
        }

    // Sample card with an empty image and a fixed jackpot, used for previews.
    val previewContent: @androidx.compose.runtime.Composable
    () -> Unit = {
        DboxCardItem(
            imageUrl = "",
            jackpot = "200.000 TL",
            onClickTry = {},
            onClickPlay = {})
    }
}
