/*
 * Two drawable ids copied from R at class initialisation, named exactly as their drawables.
 */
package resources;

/**
 * The drawable ids under the names their callers use; each field holds R's value.
 */
public abstract class ImageRes {
    public static int ic_fob_lost = R.drawable.ic_fob_lost;
    public static int ic_fob_won = R.drawable.ic_fob_won;
}
