/*
 * Maps colour resource names to their ids as static int fields, read from R once when the class
 * initialises; callers such as the tab items resolve them with ContextCompat.getColor.
 */
package app.di;

/**
 * The colour ids under the names their callers use; each field holds R's value.
 */
public abstract class ColorRes {
    /**
     * The fields are mutable ints, not constants, so they cannot serve as case labels in a Java
     * switch or as annotation arguments.
     */
    public static int activeRow = R.color.activeRow;
    public static int activeTabText = R.color.activeTabText;
    public static int alternateRowBackground = R.color.alternateRowBackground;
    public static int background = R.color.background;
    public static int buttonDisabled = R.color.buttonDisabled;
    public static int buttonEnabled = R.color.buttonEnabled;
    public static int campaignCardBackground = R.color.campaignCardBackground;
    public static int COLOR_DEFAULT = R.color.COLOR_DEFAULT;
    public static int COLOR_WINNER = R.color.COLOR_WINNER;
    public static int createdStatus = R.color.createdStatus;
    public static int defaultTrack = R.color.defaultTrack;
    public static int dirtTrack = R.color.dirtTrack;
    public static int disabled = R.color.disabled;
    public static int evenRow = R.color.evenRow;
    public static int evenRowBackground = R.color.evenRowBackground;
    public static int focusedBackground = R.color.focusedBackground;
    public static int G = R.color.G;
    public static int grass = R.color.grass;
    public static int highlight = R.color.highlight;
    public static int horseTextClosed = R.color.horseTextClosed;
    public static int horseTextOpen = R.color.horseTextOpen;
    public static int horseTextWinner = R.color.horseTextWinner;
    public static int inactiveTabText = R.color.inactiveTabText;
    public static int joinedCampaignBackground = R.color.joinedCampaignBackground;
    public static int link = R.color.link;
    public static int lostStatus = R.color.lostStatus;
    public static int m = R.color.m;
    public static int mutedText = R.color.mutedText;
    /**
     * BulletinTabItem uses this as the text colour of an unselected modern tab.
     */
    public static int neutral = R.color.neutral;
    public static int normal = R.color.normal;
    public static int o = R.color.o;
    public static int oddRow = R.color.oddRow;
    public static int p = R.color.p;
    public static int pastButtonText = R.color.pastButtonText;
    public static int pendingNumber = R.color.pendingNumber;
    public static int pinExpired = R.color.pinExpired;
    public static int playerBackground = R.color.playerBackground;
    public static int resultNumber = R.color.resultNumber;
    public static int rowBackground = R.color.rowBackground;
    public static int sand = R.color.sand;
    public static int selectedRow = R.color.selectedRow;
    public static int synthetic = R.color.synthetic;
    /**
     * Selected text of a modern, page-style tab in BulletinTabItem; a separate entry from
     * tabTextSelected below.
     */
    public static int tabSelectedText = R.color.tabSelectedText;
    /**
     * Selected text of a fixed-style tab in BulletinTabItem; its unselected counterpart is
     * tabTextUnselected.
     */
    public static int tabTextSelected = R.color.tabTextSelected;
    /**
     * Used for the unselected fixed-style tab; the modern style takes neutral instead.
     */
    public static int tabTextUnselected = R.color.tabTextUnselected;
    public static int text_default = R.color.text_default;
    public static int text_inactive = R.color.text_inactive;
    public static int turfTrack = R.color.turfTrack;
    public static int UPCOMING = R.color.UPCOMING;
    public static int willLoseStatus = R.color.willLoseStatus;
    public static int WIN = R.color.WIN;
    public static int win_highlight = R.color.win_highlight;
    public static int winnerNumber = R.color.winnerNumber;
    public static int wonStatus = R.color.wonStatus;
}
