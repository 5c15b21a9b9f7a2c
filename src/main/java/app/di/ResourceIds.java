/*
 * Gathers string ids for titles, labels and format strings, plus one drawable id, behind static
 * fields that callers read at run time.
 */
package app.di;

/**
 * The string and drawable ids under the names their callers use; each field holds R's value.
 */
public abstract class ResourceIds {
    public static int basicLegTitle = R.string.basicLegTitle;
    public static int couponScreenTitle = R.string.couponScreenTitle;
    public static int headerInfoFormat = R.string.headerInfoFormat;
    /**
     * The only drawable in this table, so it goes to image calls and not to string lookups.
     */
    public static int icInfo = R.drawable.icInfo;
    public static int lastUpdateTitle = R.string.lastUpdateTitle;
    public static int legTitle = R.string.legTitle;
    public static int lotteryDetailTitle = R.string.lotteryDetailTitle;
    public static int runNoLabel = R.string.runNoLabel;
    public static int runNumberTitle = R.string.runNumberTitle;
    public static int runTitleFormat = R.string.runTitleFormat;
}
