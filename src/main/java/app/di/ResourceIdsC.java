/*
 * Holds public static int fields for other code to read: nineteen set from integer literals and
 * eleven copied from R.drawable entries when the class initializes. The class is abstract, so it
 * cannot be instantiated directly, and none of the fields is final, so any caller can reassign
 * them.
 */
package app.di;

public abstract class ResourceIdsC {
    /**
     * These literals are fixed here and do not track R, unlike the named fields below, which copy
     * R's values.
     */
    public static int a = 2131623937;
    public static int b = 2131623939;
    public static int c = 2131623940;
    public static int d = 2131623953;
    public static int e = 2131623954;
    public static int f = 2131623955;
    public static int g = 2131623956;
    public static int h = 2131623958;
    public static int i = 2131623959;
    public static int j = 2131623960;
    public static int k = 2131623979;
    public static int l = 2131623980;
    public static int m = 2131623981;
    public static int n = 2131623982;
    public static int o = 2131623984;
    public static int p = 2131623985;
    public static int q = 2131623986;
    public static int r = 2131623987;
    public static int s = 2131623988;

    // the names callers read that the table lacked; each holds R's value
    public static int ICON_TYPE_1 = R.drawable.ICON_TYPE_1;
    /**
     * The value is read from R once, at class initialization; reassigning this field later does
     * not change R.
     */
    public static int ICON_TYPE_2 = R.drawable.ICON_TYPE_2;
    public static int ICON_TYPE_3 = R.drawable.ICON_TYPE_3;
    public static int ICON_TYPE_4 = R.drawable.ICON_TYPE_4;
    public static int ic_cancel = R.drawable.ic_cancel;
    public static int ic_info = R.drawable.ic_info;
    public static int passwordHiddenIcon = R.drawable.passwordHiddenIcon;
    public static int passwordVisibleIcon = R.drawable.passwordVisibleIcon;
    public static int tutorialIcon = R.drawable.tutorialIcon;
    public static int userInfoIcon = R.drawable.userInfoIcon;
    public static int validationErrorIcon = R.drawable.validationErrorIcon;
}
