/*
 * This is the largest string table, and each id is copied from R under its R name when the class
 * is first initialised. Touching any one field runs every initialiser here at once, because Java
 * initialises all static fields of a class together. The fields are in case-insensitive
 * alphabetical order, so a new id goes in its sorted place.
 */
package resources;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class Strings {
    public static int addictionLinkText = R.string.addictionLinkText;
    public static int authors = R.string.authors;
    public static int backToJalvedor = R.string.backToJalvedor;
    public static int bannedJockeys = R.string.bannedJockeys;
    public static int betAmountLimitWarning = R.string.betAmountLimitWarning;
    public static int campaigns = R.string.campaigns;
    public static int cancel = R.string.cancel;
    /**
     * The clearCoupon ids are separate from the shared cancel and close ids, so rewording one
     * leaves the others as they are.
     */
    public static int clearCouponCancel = R.string.clearCouponCancel;
    public static int clearCouponConfirm = R.string.clearCouponConfirm;
    public static int clearCouponMessage = R.string.clearCouponMessage;
    public static int clearJalvedorAndPlay = R.string.clearJalvedorAndPlay;
    public static int close = R.string.close;
    public static int contactLinkText = R.string.contactLinkText;
    public static int couponCountTitle = R.string.couponCountTitle;
    public static int currentPlayedOdd = R.string.currentPlayedOdd;
    public static int declarations = R.string.declarations;
    public static int genericError = R.string.genericError;
    public static int goToMyCoupons = R.string.goToMyCoupons;
    public static int help = R.string.help;
    /**
     * The jalvedor ids sit together only because of the sorting; backToJalvedor and
     * clearJalvedorAndPlay also carry the name but sit elsewhere in the list.
     */
    public static int jalvedorInfoButton = R.string.jalvedorInfoButton;
    public static int jalvedorInfoMessage = R.string.jalvedorInfoMessage;
    public static int jalvedorNotEmptyMessage = R.string.jalvedorNotEmptyMessage;
    public static int jalvedorNotEmptyTitle = R.string.jalvedorNotEmptyTitle;
    public static int maxAmountAlert = R.string.maxAmountAlert;
    public static int minAmountAlert = R.string.minAmountAlert;
    public static int misliTitle = R.string.misliTitle;
    public static int openNotificationSettings = R.string.openNotificationSettings;
    /**
     * partialWagerSuccess, wagerProgress and wagerSuccess are three separate ids, and the sorted
     * order splits them across the list.
     */
    public static int partialWagerSuccess = R.string.partialWagerSuccess;
    public static int playableTickets = R.string.playableTickets;
    public static int pridaLor = R.string.pridaLor;
    public static int records = R.string.records;
    public static int reminderMessage = R.string.reminderMessage;
    public static int reminderTitle = R.string.reminderTitle;
    public static int replayCouponError = R.string.replayCouponError;
    public static int responsibleBettingText = R.string.responsibleBettingText;
    public static int sixCalculator = R.string.sixCalculator;
    public static int standardBetInfo = R.string.standardBetInfo;
    public static int systemBetInfo = R.string.systemBetInfo;
    public static int systemMisliTitle = R.string.systemMisliTitle;
    public static int unplayableTickets = R.string.unplayableTickets;
    public static int wagerProgress = R.string.wagerProgress;
    public static int wagerSuccess = R.string.wagerSuccess;
}
