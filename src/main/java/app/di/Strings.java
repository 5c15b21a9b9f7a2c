/*
 * Exposes two string ids: a popup footer phone text and a reset-password prompt.
 */
package app.di;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class Strings {
    public static int popupFooterPhone = R.string.popupFooterPhone;
    public static int resetPasswordSelectOption = R.string.resetPasswordSelectOption;
}
