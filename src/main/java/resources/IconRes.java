/*
 * Icon drawable ids copied from R at class initialisation, each field under the same name as its
 * drawable.
 */
package resources;

/**
 * The drawable ids under the names their callers use; each field holds R's value.
 */
public abstract class IconRes {
    public static int passwordHidden = R.drawable.passwordHidden;
    public static int passwordVisible = R.drawable.passwordVisible;
    public static int success = R.drawable.success;
}
