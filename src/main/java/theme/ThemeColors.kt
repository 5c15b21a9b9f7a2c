/*
 * These are top-level and object colour names for callers of the theme package, each a getter over
 * AppColors or ColorPalette, plus shapes and thin wrappers over the system-bar calls. Every value
 * is a get() rather than a stored field, so each read fetches the current value from its source
 * and nothing here holds state. Several names share one source colour.
 */
package theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.SystemBarsStyle

/* theme is the name some files give app.ui.theme: the colours, shapes and system-bar call they import from it. */

typealias AppShapes = app.ui.theme.AppShapes

val paletteColor9: Color get() = ColorPalette.paletteColor9
val PaletteColor7: Color get() = ColorPalette.paletteColor7
val PaletteColor38: Color get() = ColorPalette.paletteColor38
val PaletteColor60: Color get() = ColorPalette.paletteColor60

/**
 * DividerColor and InfoDividerColor both return AppColors.divider, as does ThemeColors.divider, so
 * changing that source changes all three.
 */
val DividerColor: Color get() = AppColors.divider
val InfoDividerColor: Color get() = AppColors.divider
val SeparatorColor: Color get() = AppColors.fog
val BorderColor: Color get() = AppColors.border
val HintTextColor: Color get() = AppColors.textSecondary
/** The text field draws its own border, so its indicator line shows nothing. */
val IndicatorColor: Color get() = Color.Transparent
val HeaderRowColor: Color get() = AppColors.lightGray
val BottomBarBackground: Color get() = AppColors.white
val BasketStatusBarColor: Color get() = AppColors.forest
val TabSelectedColor: Color get() = AppColors.primary
val TabUnselectedColor: Color get() = AppColors.smoke

val DboxColor: Color get() = AppColors.amber
val LotteryColor: Color get() = AppColors.forest
val VirtualColor: Color get() = AppColors.cobalt

val BoxNeutralColor: Color get() = AppColors.lightGray
val OddDefaultColor: Color get() = AppColors.cobalt
val OddSelectedColor: Color get() = AppColors.primary
/**
 * The up and down fill colours equal their border colours below, so an up odd's fill and border
 * both come from AppColors.green and a down odd's both come from coral.
 */
val OddUpColor: Color get() = AppColors.green
val OddDownColor: Color get() = AppColors.coral
val OddUpBorderColor: Color get() = AppColors.green
val OddDownBorderColor: Color get() = AppColors.coral
val OldOddTextColor: Color get() = AppColors.smoke

object CommonColors {
    val POSITIVE: Color get() = AppColors.forest
}

object ThemeColors {
    val rowBackground: Color get() = AppColors.white
    val numberText: Color get() = AppColors.navy
    val horseNameText: Color get() = AppColors.textPrimary
    val jockeyNameText: Color get() = AppColors.textSecondary
    val divider: Color get() = AppColors.divider
}

val CardShape: Shape get() = AppShapes.card
val SmallCornerShape: Shape get() = AppPaddings.paddingXs
val countBadgeShape: Shape get() = CircleShape

/**
 * Both parameters are passed through unchanged and in order, so a caller with no arguments gets
 * the defaults declared here (false, false).
 */
@Composable fun ConfigureSystemBars(inBottomSheet: Boolean = false, edgeToEdge: Boolean = false) =
    app.ui.theme.ConfigureSystemBars(inBottomSheet, edgeToEdge)

@Composable fun SetSystemBarsColor(isBottomSheet: Boolean = false, useDarkIcons: Boolean = true) =
    app.ui.theme.SetSystemBarsColor(isBottomSheet, useDarkIcons)

@Composable fun WithSystemUI(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
