/*
 * Gives the screens top-level colour and shape names, each a getter onto AppColors, ColorPalette
 * or AppShapes, so every access reads the source again. AppSurface applies AppTheme and a Surface
 * in the scheme's background colour. ScreenContainer sets the default system bars first and then
 * does the same.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/* Colours and shapes that screens import one by one from app.ui.theme, each read from the given values. */

val ash: Color get() = AppColors.ash
val paletteColor8: Color get() = ColorPalette.paletteColor8
val paletteColor10: Color get() = ColorPalette.paletteColor10
val paletteColor19: Color get() = ColorPalette.paletteColor19
val paletteColor60: Color get() = ColorPalette.paletteColor60

/**
 * DividerColor and HorseDividerColor are one colour, as are CheckboxIdleColor and
 * TabUnselectedColor.
 */
val DividerColor: Color get() = AppColors.divider
val HorseDividerColor: Color get() = AppColors.divider
val CheckboxIdleColor: Color get() = AppColors.smoke
val TabSelectedColor: Color get() = AppColors.primary
val TabUnselectedColor: Color get() = AppColors.smoke
val LoadingIndicatorBackground: Color get() = AppColors.white

val cardShape: Shape get() = AppShapes.cardShape
val tabShape: Shape get() = AppShapes.tabShape
val indicatorShape: Shape get() = AppShapes.indicatorShape
val badgeShape: Shape get() = AppShapes.badge
val DefaultCornerShape: Shape get() = AppShapes.small
val RoundedBorderShape: Shape get() = AppShapes.roundedXs
val PopupShape: Shape get() = AppShapes.rounded
val DialogShape: Shape get() = AppShapes.dialogShape()

/**
 * Each call builds a new shape with the same radius on every corner; the two names behave the
 * same.
 */
fun cornerShape(radius: Dp): Shape = RoundedCornerShape(radius)
fun roundedShape(radius: Dp): Shape = RoundedCornerShape(radius)

/** The themed background a screen's content sits on. */
@Composable
fun AppSurface(content: @Composable () -> Unit) {
    AppTheme {
        // The colour is read inside AppTheme, so it is the app background whatever scheme encloses
        // the call.
        Surface(color = MaterialTheme.colorScheme.background, content = content)
    }
}

/** A screen: its system bars set, its content on the themed background. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    SystemBarsStyle()
    AppSurface(content)
}

