/*
 * Base colours are converted once with colorOf when the object is first used. The role properties
 * are getters that return a base colour, so they follow it and hold nothing themselves. Several
 * roles share one colour, so changing fog, white or lightBlue changes every role built on it.
 * current instead reads the MaterialTheme scheme at composition time.
 */
package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.values.AppColors as Values

/**
 * The app colours (app/ui/theme/values/AppColors) as Compose Colors, under the names the screens use.
 * The names below the given ones are the roles the screens ask for, each read from a given colour.
 */
object AppColors {
    val white: Color = colorOf(Values.white)
    val black: Color = colorOf(Values.black)
    val lightBlue: Color = colorOf(Values.lightBlue)
    val palePink: Color = colorOf(Values.palePink)
    val lightGray: Color = colorOf(Values.lightGray)
    val deepGreen: Color = colorOf(Values.deepGreen)
    val primary: Color = colorOf(Values.primary)
    val onPrimary: Color = colorOf(Values.onPrimary)
    val pureWhite: Color = colorOf(Values.pureWhite)
    val rosePale: Color = colorOf(Values.rosePale)
    val slate: Color = colorOf(Values.slate)
    val navy: Color = colorOf(Values.navy)
    val steel: Color = colorOf(Values.steel)
    val ash: Color = colorOf(Values.ash)
    val accent: Color = colorOf(Values.accent)
    val snow: Color = colorOf(Values.snow)
    val rosewater: Color = colorOf(Values.rosewater)
    val petal: Color = colorOf(Values.petal)
    val sand: Color = colorOf(Values.sand)
    val silver: Color = colorOf(Values.silver)
    val lavender: Color = colorOf(Values.lavender)
    val periwinkle: Color = colorOf(Values.periwinkle)
    val fog: Color = colorOf(Values.fog)
    val navyDeep: Color = colorOf(Values.navyDeep)
    val smoke: Color = colorOf(Values.smoke)
    val fogLight: Color = colorOf(Values.fogLight)
    val smokeDark: Color = colorOf(Values.smokeDark)
    val coral: Color = colorOf(Values.coral)
    val forest: Color = colorOf(Values.forest)
    val blush: Color = colorOf(Values.blush)
    val ice: Color = colorOf(Values.ice)
    val milk: Color = colorOf(Values.milk)
    val amber: Color = colorOf(Values.amber)
    val apricot: Color = colorOf(Values.apricot)
    val sunny: Color = colorOf(Values.sunny)
    val butter: Color = colorOf(Values.butter)
    val midnight: Color = colorOf(Values.midnight)
    val sky: Color = colorOf(Values.sky)
    val powderBlue: Color = colorOf(Values.powderBlue)
    val cobalt: Color = colorOf(Values.cobalt)
    val graphite: Color = colorOf(Values.graphite)
    val green: Color = colorOf(Values.green)

    /**
     * Without JvmName, this getter and white's would both compile to getWhite and clash; Java
     * calls this one getWhiteRole.
     */
    @get:JvmName("getWhiteRole") val White: Color get() = white
    /**
     * Same colour as screenBackground.
     */
    val background: Color get() = lightGray
    val screenBackground: Color get() = lightGray
    val surface: Color get() = white
    val textPrimary: Color get() = navy
    val textSecondary: Color get() = smoke
    /**
     * outline through tabBorder all read fog, so they change together.
     */
    val outline: Color get() = fog
    val border: Color get() = fog
    val divider: Color get() = fog
    val buttonBorder: Color get() = fog
    val tabBorder: Color get() = fog
    val highlight: Color get() = lightBlue
    val buttonText: Color get() = navy
    val topBarBackground: Color get() = white
    val tabRowBackground: Color get() = white
    /**
     * Selected tabs pair a lightBlue background with white text (tabSelectedText).
     */
    val tabSelectedBackground: Color get() = lightBlue
    val tabSelectedText: Color get() = white
    val secondaryButtonBackground: Color get() = white
    val dialogBackground: Color get() = white
    /**
     * liveIndicator is the only role read from coral.
     */
    val liveIndicator: Color get() = coral
    /**
     * These two come from ColorPalette, not from the values file.
     */
    val paletteColor22: Color get() = ColorPalette.paletteColor22
    val paletteColor24: Color get() = ColorPalette.paletteColor24

    /**
     * A fun named getDeepGreen would compile to the same JVM name as the deepGreen property's
     * getter, so JvmName gives Java getDeepGreenColor instead. The same holds for the three
     * functions below.
     */
    @JvmName("getDeepGreenColor") fun getDeepGreen(): Color = deepGreen
    @JvmName("getNavyColor") fun getNavy(): Color = navy
    @JvmName("getSnowColor") fun getSnow(): Color = snow
    @JvmName("getFogColor") fun getFog(): Color = fog
    /**
     * No property clashes here; the JvmName only sets the Java name getIconTintColor, and the
     * function returns deepGreen.
     */
    @JvmName("getIconTintColor") fun getIconTint(): Color = deepGreen
    /**
     * Card background is white, like surface and dialogBackground.
     */
    @JvmName("getCardBackgroundColor") fun getCardBackground(): Color = white

    /** The colour scheme in force (AppTheme's), for the screens that read roles from AppColors.current. */
    val current: ColorScheme @Composable get() = MaterialTheme.colorScheme
}
