/*
 * Maps font resource ids, plus one text style constant, to the names that callers read.
 */
package app.di;

/**
 * The fonts (and the span style) that text is set in, under the names their callers use; each font
 * field holds R's value.
 */
public abstract class Dimens {
    public static int FONT_FAMILY = R.font.FONT_FAMILY;
    public static int fontSelected = R.font.fontSelected;
    public static int fontUnselected = R.font.fontUnselected;
    public static int linkFont = R.font.linkFont;
    /**
     * Holds the platform's bold style constant rather than a resource id, so it must not be passed
     * where a font id is expected.
     */
    public static int spanStyle = android.graphics.Typeface.BOLD;
}
