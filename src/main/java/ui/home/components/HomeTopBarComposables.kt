/*
 * Defines two image lambdas whose receiver is AnimatedVisibilityScope, so callers can only invoke
 * them inside an animated visibility content block. One draws the logo in a fixed box, the other a
 * small, faintly tinted icon.
 */
package ui.home.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.AppColors

object HomeTopBarComposables {

    /**
     * Fit keeps the logo's proportions inside the 92 by 22 dp box, leaving empty space instead of
     * stretching when the artwork's shape differs.
     */
    val visibleContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableRes.logo),
            contentDescription = null,
            modifier = Modifier.size(width = 92.dp, height = 22.dp),
            contentScale = ContentScale.Fit
        )
    }

    /**
     * Padding comes before size, so the icon stays 30 dp and the slot grows to 42 dp tall.
     */
    val hiddenContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableRes.topBarIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .size(30.dp),
            colorFilter = ColorFilter.tint(AppColors.surface.copy(alpha = 0.2f))
        )
    }
}
