/*
 * String and drawable ids copied from R at class initialisation, each named as its resource, so
 * one table serves both text and images.
 */
package resources;

/**
 * The string and drawable ids under the names their callers use; each field holds R's value.
 */
public abstract class ResourceIds {
    public static int allRacesTitle = R.string.allRacesTitle;
    public static int bannerPlaceholder = R.drawable.bannerPlaceholder;
    /**
     * StringRes holds these two ids under the same names, so both tables resolve to the same
     * string.
     */
    public static int emptyStateButton = R.string.emptyStateButton;
    public static int emptyStateMessage = R.string.emptyStateMessage;
    public static int errorMessage = R.string.errorMessage;
    public static int predefinedSheetTitle = R.string.predefinedSheetTitle;
    public static int pushDialogIcon = R.drawable.pushDialogIcon;
    public static int runNumberFormat = R.string.runNumberFormat;
    public static int superOdd = R.string.superOdd;
    public static int updateDefaultMessage = R.string.updateDefaultMessage;
    public static int versionInfoFormat = R.string.versionInfoFormat;
}
