/*
 * String ids copied from R when the class is first initialised; every field keeps R's exact name,
 * whether camelCase or snake_case.
 */
package resources;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class StringIds {
    /**
     * Each right-hand side names an R field, so renaming a string resource without renaming it
     * here stops the build rather than failing at runtime.
     */
    public static int addToCouponError = R.string.addToCouponError;
    public static int addToCouponText = R.string.addToCouponText;
    public static int combined_bet_help_title = R.string.combined_bet_help_title;
    public static int emptyCouponMessage = R.string.emptyCouponMessage;
    public static int fixed_odds_help_title = R.string.fixed_odds_help_title;
    public static int goHomeMessage = R.string.goHomeMessage;
    public static int legFormat = R.string.legFormat;
    public static int opening_odds_disclosure_title = R.string.opening_odds_disclosure_title;
    public static int preferences_updated = R.string.preferences_updated;
    public static int pushDialogNegative = R.string.pushDialogNegative;
    public static int pushDialogPositive = R.string.pushDialogPositive;
    public static int raceInfoFormat = R.string.raceInfoFormat;
    public static int startingPriceLabel = R.string.startingPriceLabel;
}
