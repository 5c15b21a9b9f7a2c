/*
 * Exposes the banner dialog's layout id as a static field.
 */
package app.di;

/**
 * The layout ids under the names their callers use; each field holds R's value.
 */
public abstract class LayoutRes {
    public static int bannerDialog = R.layout.dialog_popup;
}
