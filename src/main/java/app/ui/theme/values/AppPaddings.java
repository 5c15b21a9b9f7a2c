/*
 * Defines shared padding presets and two helpers that put one value on a pair of sides, all built
 * through ThemeInterop.paddingValues. The presets are created once at class load from dp values 4,
 * 8, 12 and 16, a step of 4.
 */
package app.ui.theme.values;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.unit.DpKt;

import app.ui.theme.ThemeInterop;

public abstract class AppPaddings {
    public static final PaddingValues paddingXs = ThemeInterop.paddingValues(DpKt.getDp(4));
    public static final PaddingValues paddingS = ThemeInterop.paddingValues(DpKt.getDp(8));
    public static final PaddingValues paddingM = ThemeInterop.paddingValues(DpKt.getDp(12));
    public static final PaddingValues paddingL = ThemeInterop.paddingValues(DpKt.getDp(16));

    /**
     * Sets the same value on the first two sides and 0 on the others.
     */
    public static final PaddingValues paddingStartTop(float $this$paddingStartTop) {
        // Takes the raw float of a Dp, as DpKt.getDp returns it; for example, 8 gives (8, 8, 0,
        // 0).
        return ThemeInterop.paddingValues($this$paddingStartTop, $this$paddingStartTop, 0.0F, 0.0F);
    }

    /**
     * The mirror of paddingStartTop: the first two sides stay 0.
     */
    public static final PaddingValues paddingEndBottom(float $this$paddingEndBottom) {
        // For example, 8 gives (0, 0, 8, 8).
        return ThemeInterop.paddingValues(0.0F, 0.0F, $this$paddingEndBottom, $this$paddingEndBottom);
    }

    /**
     * The getters return the objects built at class load, so every caller shares one PaddingValues
     * per preset.
     */
    public static final PaddingValues getPaddingXs() {
        return paddingXs;
    }

    public static final PaddingValues getPaddingS() {
        return paddingS;
    }

    public static final PaddingValues getPaddingM() {
        return paddingM;
    }

    public static final PaddingValues getPaddingL() {
        return paddingL;
    }
}
