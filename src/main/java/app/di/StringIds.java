/*
 * Exposes string ids for bet status, titles, amount labels and result notes as static fields read
 * by name at run time.
 */
package app.di;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class StringIds {
    public static int betClosed = R.string.betClosed;
    public static int betOpen = R.string.betOpen;
    public static int illuminatedLink = R.string.illuminatedLink;
    public static int jalvedorAmountLabel = R.string.jalvedorAmountLabel;
    public static int jalvedorTitle = R.string.jalvedorTitle;
    public static int jalvedorTotalOddLabel = R.string.jalvedorTotalOddLabel;
    public static int lotteryTitle = R.string.lotteryTitle;
    public static int probabilities = R.string.probabilities;
    public static int results = R.string.results;
    /**
     * Holds the same R id as StringRes.runNumberFormat, so both names resolve to one string.
     */
    public static int runNumberFormat = R.string.runNumberFormat;
    public static int unofficialResult = R.string.unofficialResult;
}
