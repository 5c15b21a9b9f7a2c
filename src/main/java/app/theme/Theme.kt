/*
 * Top-level getters that forward to app.ui.theme on every read; nothing is copied or cached here.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.AppShapes
import app.ui.theme.ColorPalette

/* app.theme is the name some files give app.ui.theme: its colours and shapes under that package. */

val paletteColor12: Color get() = ColorPalette.paletteColor12
val paletteColor13: Color get() = ColorPalette.paletteColor13
val paletteColor24: Color get() = ColorPalette.paletteColor24
/**
 * The badge uses fog with navy text, the same pair as AppColors' outline and textPrimary.
 */
val badgeBackgroundColor: Color get() = AppColors.fog
val badgeTextColor: Color get() = AppColors.navy
val paddingL: Shape get() = AppPaddings.paddingL

/**
 * Uses the same radius on all four corners.
 */
fun roundedShape(radius: Dp): Shape = RoundedCornerShape(radius)
fun tabShape(): Shape = AppShapes.tabShape
