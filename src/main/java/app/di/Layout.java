package app.di;

/**
 * The layout ids under the names their callers use; each field holds R's value.
 */
public abstract class Layout {
    public static int button_bar = R.layout.button_bar;
    public static int consentForm = R.layout.consentForm;
    public static int dialog_form = R.layout.dialog_form;
    public static int form = R.layout.form;
    public static int iconText = R.layout.iconText;
    public static int info_panel = R.layout.info_panel;
    public static int infoPanel = R.layout.infoPanel;
    public static int item_summary = R.layout.item_summary;
    public static int list_item = R.layout.list_item;
    public static int mainTabs = R.layout.mainTabs;
    public static int profile_header = R.layout.profile_header;
    public static int profileHeader = R.layout.profileHeader;
    public static int resultsGrid = R.layout.resultsGrid;
    public static int simple_row = R.layout.simple_row;
    public static int spinner_form = R.layout.spinner_form;
    public static int text_item = R.layout.text_item;
    public static int three_text_row = R.layout.three_text_row;
    public static int toggle_row = R.layout.toggle_row;
    public static int twoTextRow = R.layout.twoTextRow;
    public static int video_player = R.layout.video_player;
    public static int videoPlayer = R.layout.videoPlayer;
    public static int web_action_bar = R.layout.web_action_bar;
    public static int web_page = R.layout.web_page;
}
