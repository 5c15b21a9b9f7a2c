/*
 * Builds full-screen empty-state placeholders: a column filling the available space with a
 * background color, showing a decorative icon, a centered message and an optional action button.
 * The two composables share this layout and button rule. They differ in icon sizing and tint, text
 * style, default background and default icon.
 */
package app.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.paletteColor10
import app.ui.theme.paletteColor19
import components.button.drawButton

@Composable
fun BelvavikEmptyState(
    modifier: Modifier = Modifier,
    string: String,
    iconRes: Int = DrawableRes.emptyStateIcon,
    buttonTextRes: Int = 0,
    color: Color = paletteColor10,
    onClick: () -> Unit = {},
) {
    // The caller's modifier is applied first, and background comes before padding. This way the
    // color also fills the 44dp side margins rather than only the inner content area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color)
            .padding(horizontal = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sizing to 96dp and tinting with paletteColor19 makes any drawable passed as iconRes
        // render at one size in one color. A null contentDescription marks the icon as decorative
        // for accessibility services.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(size = 96.dp),
            colorFilter = ColorFilter.tint(color = paletteColor19)
        )

        // The message is taken as a ready string rather than a resource id, so callers resolve or
        // format it themselves.
        Text(
            text = string,
            modifier = Modifier.padding(vertical = 20.dp),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.regular18dp()
        )

        // The action button is shown only when a label resource is given
        if (buttonTextRes > 0) {
            // Any positive buttonTextRes is resolved with stringResource during composition, so it
            // must name a real string resource. Zero or negative values skip the button entirely.
            drawButton(
                text = stringResource(buttonTextRes),
                onClickListener = onClick
            )
        }
    }
}

/**
 * Variant defaulting to a white background and emptyStateDsIcon, with a smaller 16dp text style.
 */
@Composable
fun BelvavikEmptyStateDs(
    modifier: Modifier = Modifier,
    string: String,
    iconRes: Int = DrawableRes.emptyStateDsIcon,
    buttonTextRes: Int = 0,
    color: Color = AppColors.white,
    onClick: () -> Unit = {}
) {
    // Same modifier order as BelvavikEmptyState, so the background also covers the horizontal
    // padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color)
            .padding(horizontal = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is drawn at its own size with no tint, unlike BelvavikEmptyState, which forces
        // 96dp and tints with paletteColor19.
        Image(painter = painterResource(id = iconRes), contentDescription = null)

        // Uses regular16dp where BelvavikEmptyState uses regular18dp; the spacing and centering
        // are otherwise identical.
        Text(
            text = string,
            modifier = Modifier.padding(vertical = 20.dp),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.regular16dp()
        )

        // The action button is shown only when a label resource is given
        if (buttonTextRes > 0) {
            // Same button rule as BelvavikEmptyState: with the default buttonTextRes of 0 no
            // button is drawn, so onClick is never called.
            drawButton(
                text = stringResource(buttonTextRes),
                onClickListener = onClick,
            )
        }
    }
}
