/*
 * Exposes theme and text style ids for bottom sheets, dialogs, popups and titles.
 */
package app.di;

/**
 * The style ids under the names their callers use; each field holds R's value.
 */
public abstract class StyleRes {
    public static int bottomSheetTheme = R.style.bottomSheetTheme;
    public static int dialogTheme = R.style.dialogTheme;
    public static int popupDialogTheme = R.style.popupDialogTheme;
    /**
     * These two title styles form a pair, one for each read state.
     */
    public static int readTitle = R.style.readTitle;
    public static int unreadTitle = R.style.unreadTitle;
}
