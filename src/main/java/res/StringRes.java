/*
 * Holds fourteen string ids as static, non-final copies of R.string values, assigned when the
 * class is initialized. The class is abstract with no other members, so it is used only through
 * these fields, the same way as StringIds.
 */
package res;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class StringRes {
    public static int allAuthors = R.string.allAuthors;
    public static int allBetTypes = R.string.allBetTypes;
    public static int codeExpiredTitle = R.string.codeExpiredTitle;
    public static int columnNumber = R.string.columnNumber;
    public static int confirm = R.string.confirm;
    public static int countdownFormat = R.string.countdownFormat;
    public static int enterCodeTitle = R.string.enterCodeTitle;
    public static int legNumber = R.string.legNumber;
    public static int notPlayable = R.string.notPlayable;
    public static int phoneVerified = R.string.phoneVerified;
    public static int playCoupon = R.string.playCoupon;
    public static int raceNumber = R.string.raceNumber;
    public static int resend = R.string.resend;
    public static int retry = R.string.retry;
}
