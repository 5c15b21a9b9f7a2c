/*
 * Builds the app's single FontFamily once at class load from four font resources, each tagged with
 * a weight (normal, medium, semibold, bold), so a text style that uses one of these weights gets
 * the matching font.
 */
package app.ui.theme.values;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import app.ui.theme.ThemeInterop;

import resources.Fonts;

public abstract class AppTypography {
    public static final FontFamily typography = FontFamilyKt.FontFamily(ThemeInterop.font(Fonts.regular, FontWeight.Companion.getNormal()), ThemeInterop.font(Fonts.medium, FontWeight.Companion.getMedium()), ThemeInterop.font(Fonts.semiBold, FontWeight.Companion.getSemiBold()), ThemeInterop.font(Fonts.bold, FontWeight.Companion.getBold()));

    public static final FontFamily getTypography() {
        return typography;
    }
}
