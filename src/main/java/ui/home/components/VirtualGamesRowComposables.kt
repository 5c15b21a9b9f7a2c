/*
 * Provides an item lambda for a lazy list that ignores its index and always draws the same virtual
 * games banner.
 */
package ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppPaddings
import app.di.DrawableRes

object VirtualGamesRowComposables {

    /**
     * The banner is 80 dp tall and 136 dp wide from the 1.7 ratio. Crop fills that box, and the
     * result is clipped to the shared image shape.
     */
    val rowItemContent: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Image(
            painter = painterResource(DrawableRes.virtualGamesBanner),
            contentDescription = null,
            modifier = Modifier
                .height(80.dp)
                .aspectRatio(1.7f)
                .clip(AppPaddings.imageShape),
            contentScale = ContentScale.Crop
        )
    }
}
