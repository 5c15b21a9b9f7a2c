/*
 * Exposes the two bet slip error string ids as static fields that callers read by name.
 */
package app.di;

/**
 * The error texts of the fixed-odds bet slip, under the names their callers use; each field holds
 * R's value.
 */
public abstract class FobErrorTexts {
    public static int MISLI_ABOVE_MAX = R.string.MISLI_ABOVE_MAX;
    public static int MISLI_BELOW_MIN = R.string.MISLI_BELOW_MIN;
}
