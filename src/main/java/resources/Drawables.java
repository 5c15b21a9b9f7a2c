/*
 * Holds seventeen drawable ids as static, non-final copies of R.drawable values, assigned when the
 * class is initialized. The class is abstract with no other members, so callers read the fields
 * statically wherever a drawable resource id is taken.
 */
package resources;

/**
 * The drawable ids under the names their callers use; each field holds R's value.
 */
public abstract class Drawables {
    public static int balanceBanner = R.drawable.balanceBanner;
    public static int homeLoadingBackground = R.drawable.homeLoadingBackground;
    public static int icAuthors = R.drawable.icAuthors;
    public static int icBannedJockeys = R.drawable.icBannedJockeys;
    public static int icCampaigns = R.drawable.icCampaigns;
    public static int icDbox = R.drawable.icDbox;
    public static int icDeclarations = R.drawable.icDeclarations;
    public static int icHelp = R.drawable.icHelp;
    public static int icLottery = R.drawable.icLottery;
    public static int iconDialog = R.drawable.iconDialog;
    public static int iconError = R.drawable.iconError;
    public static int iconSuccess = R.drawable.iconSuccess;
    public static int icPridaLor = R.drawable.icPridaLor;
    public static int icRecords = R.drawable.icRecords;
    public static int icSixCalculator = R.drawable.icSixCalculator;
    public static int icVirtual = R.drawable.icVirtual;
    public static int importantAnnouncement = R.drawable.importantAnnouncement;
}
