/*
 * Four string ids copied from R at class initialisation; the three superOdd titles are separate
 * ids, so each one is edited on its own.
 */
package resources;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class StringResIds {
    public static int joinCampaign = R.string.joinCampaign;
    public static int superOddActiveTitle = R.string.superOddActiveTitle;
    public static int superOddNoLimitTitle = R.string.superOddNoLimitTitle;
    public static int superOddPassiveTitle = R.string.superOddPassiveTitle;
}
