/*
 * Exposes the string ids of many screens as static fields: the about-us sections as label and
 * content pairs, coupon states, format strings that take arguments, the home TV texts and the vote
 * outcomes. Callers read each field at run time. Because the fields are not final, reassigning one
 * changes every later lookup.
 */
package app.di;

/**
 * The string ids under the names their callers use; each field holds R's value.
 */
public abstract class StringRes {
    public static int aboutUsHeading = R.string.aboutUsHeading;
    public static int aboutUsTitle = R.string.aboutUsTitle;
    public static int agfRate = R.string.agfRate;
    public static int agfTotalRate = R.string.agfTotalRate;
    public static int bottomInfoText = R.string.bottomInfoText;
    /**
     * These format strings, like the other format fields here, expect arguments, so they go to a
     * formatted string lookup rather than a plain one.
     */
    public static int column_title_basic_format = R.string.column_title_basic_format;
    public static int column_title_format = R.string.column_title_format;
    public static int couponLost = R.string.couponLost;
    public static int couponPending = R.string.couponPending;
    public static int couponWillLose = R.string.couponWillLose;
    public static int defaultBalanceDescription = R.string.defaultBalanceDescription;
    public static int disableRaceAlert = R.string.disableRaceAlert;
    /**
     * The five sections each pair a label id with a content id; keep both ids of a pair in step
     * when adding or removing a section.
     */
    public static int fifthSectionContent = R.string.fifthSectionContent;
    public static int fifthSectionLabel = R.string.fifthSectionLabel;
    public static int firstSectionContent = R.string.firstSectionContent;
    public static int firstSectionLabel = R.string.firstSectionLabel;
    public static int fourthSectionContent = R.string.fourthSectionContent;
    public static int fourthSectionLabel = R.string.fourthSectionLabel;
    public static int header_label = R.string.header_label;
    public static int home_tv_status = R.string.home_tv_status;
    public static int home_tv_subtitle = R.string.home_tv_subtitle;
    public static int home_tv_title = R.string.home_tv_title;
    public static int leg_label1 = R.string.leg_label1;
    public static int leg_label2 = R.string.leg_label2;
    public static int loadingMessage = R.string.loadingMessage;
    public static int max_price_format = R.string.max_price_format;
    public static int popupPrimaryButton = R.string.popupPrimaryButton;
    public static int pridaLor = R.string.pridaLor;
    public static int run_no_format = R.string.run_no_format;
    public static int run_no_label = R.string.run_no_label;
    public static int RUNNER_FORMAT = R.string.RUNNER_FORMAT;
    /**
     * Same R id as StringIds.runNumberFormat, so both tables yield one string.
     */
    public static int runNumberFormat = R.string.runNumberFormat;
    public static int secondSectionContent = R.string.secondSectionContent;
    public static int secondSectionLabel = R.string.secondSectionLabel;
    /**
     * STARTING_PRICE, starting_price and starting_price_label are three distinct ids, since Java
     * names differ by case; pick the one whose R entry matches.
     */
    public static int STARTING_PRICE = R.string.STARTING_PRICE;
    public static int starting_price = R.string.starting_price;
    public static int starting_price_label = R.string.starting_price_label;
    public static int strike_through_text = R.string.strike_through_text;
    public static int thirdSectionContent = R.string.thirdSectionContent;
    public static int thirdSectionLabel = R.string.thirdSectionLabel;
    /**
     * Version label and content form one more label and content pair, like the sections.
     */
    public static int versionContent = R.string.versionContent;
    public static int versionLabel = R.string.versionLabel;
    public static int voteFailure = R.string.voteFailure;
    public static int voteSuccess = R.string.voteSuccess;
}
