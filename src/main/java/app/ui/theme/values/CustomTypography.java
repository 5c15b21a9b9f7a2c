package app.ui.theme.values;

import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Density;

import app.ui.theme.ThemeInterop;

public final class CustomTypography {
    public static final CustomTypography INSTANCE = new CustomTypography();

    /**
     * The size is given in dp and converted through the Density read from the composer, so the
     * result depends on the composition it is called in.
     */
    public final long dpToSp(float dp, Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1820989208);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1820989208, $changed, -1, "com.example.android.presentation.theme.CustomTypography.dpToSp (Type.kt:15)");
        long sp = ThemeInterop.toSp((Density) $composer.consume(CompositionLocalsKt.getLocalDensity()), dp);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return sp;
    }

    public final TextStyle getDynamicTextStyle(float fontSize, FontWeight fontWeightValue, Composer $composer, int $changed, int $default) {
        $composer.startReplaceGroup(14405189);
        // Bit 1 of the defaults mask means no weight was given: fall back to the regular weight
        FontWeight fontWeight = ($default & 2) != 0 ? FontWeight.Companion.getNormal() : fontWeightValue;
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(14405189, $changed, -1, "com.example.android.presentation.theme.CustomTypography.getDynamicTextStyle (Type.kt:20)");
        // The $changed bits are repacked for the nested call. With 438 from CommonTextStyles, (438
        // >> 3) & 0x70 is 48 and 438 & 0xe is 6, so dpToSp receives 54.
        TextStyle textStyleValue = ThemeInterop.textStyle(dpToSp(fontSize, $composer, $changed >> 3 & 0x70 | $changed & 0xe), fontWeight, AppTypography.getTypography());
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return textStyleValue;
    }
}
