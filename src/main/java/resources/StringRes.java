/*
 * String ids copied from R at class initialisation under their R names; the class is abstract and
 * declares only static fields.
 */
package resources;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class StringRes {
    public static int confirmPasswordEmptyError = R.string.confirmPasswordEmptyError;
    public static int dialogButtonText = R.string.dialogButtonText;
    public static int emailLengthError = R.string.emailLengthError;
    /**
     * emptyStateButton and emptyStateMessage also appear in ResourceIds with the same R ids, so
     * either table gives the same text.
     */
    public static int emptyStateButton = R.string.emptyStateButton;
    public static int emptyStateMessage = R.string.emptyStateMessage;
    public static int fob_run_bets_title = R.string.fob_run_bets_title;
    public static int fob_winner_info = R.string.fob_winner_info;
    public static int go_to_coupon = R.string.go_to_coupon;
    public static int horseNoAndName = R.string.horseNoAndName;
    public static int make_new_bet = R.string.make_new_bet;
    /**
     * Written in capitals like a constant, yet it is read from R like every other field here.
     */
    public static int NO_COUPONS = R.string.NO_COUPONS;
    public static int passwordLengthError = R.string.passwordLengthError;
    public static int passwordMismatchError = R.string.passwordMismatchError;
    public static int play_again = R.string.play_again;
    public static int resetPasswordInfo = R.string.resetPasswordInfo;
    public static int resetSuccessMessage = R.string.resetSuccessMessage;
    public static int statistics = R.string.statistics;
    public static int try_again = R.string.try_again;
}
