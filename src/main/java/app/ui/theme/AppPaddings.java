package app.ui.theme;

import J.f_2;
import J.g_2;

import g1.i_2;

public abstract class AppPaddings {
    /**
     * Steps grow by 4: 4, 8, 12, 16.
     */
    public static final f_2 paddingXs = g_2.c(i_2.g(4));
    public static final f_2 paddingS = g_2.c(i_2.g(8));
    public static final f_2 paddingM = g_2.c(i_2.g(12));
    public static final f_2 paddingL = g_2.c(i_2.g(16));

    /**
     * Sets the same value on the first two sides and 0 on the others. Mask 12 flags the third and
     * fourth arguments as defaults.
     */
    public static final f_2 paddingStartTop(float $this$paddingStartTop) {
        return g_2.e($this$paddingStartTop, $this$paddingStartTop, 0.0F, 0.0F, 12, null);
    }

    /**
     * The mirror of paddingStartTop. Mask 3 flags the first two arguments, which stay 0.
     */
    public static final f_2 paddingEndBottom(float $this$paddingEndBottom) {
        return g_2.e(0.0F, 0.0F, $this$paddingEndBottom, $this$paddingEndBottom, 3, null);
    }

    public static final f_2 getPaddingXs() {
        return paddingXs;
    }

    public static final f_2 getPaddingS() {
        return paddingS;
    }

    public static final f_2 getPaddingM() {
        return paddingM;
    }

    public static final f_2 getPaddingL() {
        return paddingL;
    }
}
