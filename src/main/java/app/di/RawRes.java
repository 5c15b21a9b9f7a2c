/*
 * Exposes one raw resource id under the name that callers read.
 */
package app.di;

/**
 * The raw resource ids under the names their callers use; each field holds R's value.
 */
public abstract class RawRes {
    public static int home_tv_animation = R.raw.home_tv_animation;
}
