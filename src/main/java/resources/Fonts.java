/*
 * Font resource ids copied from R when the class is first initialised; nothing here runs after
 * that.
 */
package resources;

/**
 * The font ids under the names their callers use; each field holds R's value.
 */
public abstract class Fonts {
    public static int bold = R.font.bold;
    public static int medium = R.font.medium;
    public static int regular = R.font.regular;
    public static int semiBold = R.font.semiBold;
}
