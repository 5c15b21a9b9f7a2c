/*
 * Holds five string ids as static copies of R.string values, assigned when the class is
 * initialized. Callers pass them wherever a string resource id is expected.
 */
package res;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class StringIds {
    public static int clarification_text_title = R.string.clarification_text_title;
    public static int fullScreenHiddenTag = R.string.fullScreenHiddenTag;
    public static int horseNoNameFormat = R.string.horseNoNameFormat;
    public static int occupationUpdateFailed = R.string.occupationUpdateFailed;
    public static int runNoFormat = R.string.runNoFormat;
}
