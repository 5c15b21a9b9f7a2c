/*
 * Exposes the account-removal dialog's four string ids and the help phone string id as static
 * ints, copied from R when the class is first used.
 */
package app.di;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class AppStrings {
    public static int dialog_remove_account_cancel_button = R.string.dialog_remove_account_cancel_button;
    public static int dialog_remove_account_message = R.string.dialog_remove_account_message;
    public static int dialog_remove_account_remove_button = R.string.dialog_remove_account_remove_button;
    public static int dialog_remove_account_title = R.string.dialog_remove_account_title;
    public static int help_phone = R.string.help_phone;
}
