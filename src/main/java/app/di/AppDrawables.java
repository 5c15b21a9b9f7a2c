/*
 * Exposes one drawable resource id as a mutable static int field.
 */
package app.di;

/**
 * The drawable ids under the names their callers use; each field holds R's value.
 */
public abstract class AppDrawables {
    public static int ic_error_outline = R.drawable.ic_error_outline;
}
