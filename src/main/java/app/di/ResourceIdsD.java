package app.di;

/**
 * Only two fields, two apart: 2131755010 and 2131755012.
 */
public abstract class ResourceIdsD {
    public static int a = 2131755010;
    public static int b = 2131755012;

    // the names callers read that the table lacked; each holds R's value
    public static int loadingAnimation = R.raw.loading_animation;
}
