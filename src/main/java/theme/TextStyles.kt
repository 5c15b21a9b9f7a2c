/*
 * Two fixed roles delegate to CommonTextStyles, and create builds any size and weight through
 * TextStyleFactory; all are @Composable, so they can be used only inside composition.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.ui.theme.CommonTextStyles
import app.ui.theme.TextStyleFactory

/* The text styles the theme-package callers import (see app.ui.theme.TextStyleRoles). */

typealias AppTypography = app.ui.theme.AppTypography

object AppTextStyles {
    /**
     * A getter rather than a stored value, so each read asks CommonTextStyles again.
     */
    val input: TextStyle @Composable get() = CommonTextStyles.regular14dp
    val countTextStyle: TextStyle @Composable get() = CommonTextStyles.semibold10dp
}

object TextStyles {
    @Composable
    fun create(size: Dp, weight: FontWeight): TextStyle = TextStyleFactory.style(size, weight)
}
