/*
 * Exposes one font resource id as a static field for callers.
 */
package app.di;

/**
 * The font ids under the names their callers use; each field holds R's value.
 */
public abstract class Fonts {
    public static int settingsTextFont = R.font.settingsTextFont;
}
