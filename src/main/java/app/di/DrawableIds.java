/*
 * Exposes two drawable resource ids under the field names that callers read.
 */
package app.di;

/**
 * The drawable ids under the names their callers use; each field holds R's value.
 */
public abstract class DrawableIds {
    public static int tayLogo = R.drawable.tayLogo;
    public static int tjkLogo = R.drawable.tjkLogo;
}
