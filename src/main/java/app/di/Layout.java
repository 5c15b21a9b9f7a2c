/*
 * Maps the names that binding classes use when they inflate views onto layout resource ids. Unlike
 * the other id tables, every field here is final, so no caller can reassign a mapping at run time.
 * The private constructor keeps the class a pure holder of values.
 */
package app.di;

/**
 * The layouts that binding classes inflate through this table, under the names they use for them.
 */
public final class Layout {
    /**
     * Private, so the table is never instantiated and callers only read its static fields.
     */
    private Layout() {
    }

    /**
     * A field's name and the layout it holds are set independently, so changing which layout a
     * name inflates means editing only the right-hand id here.
     */
    public static final int button_bar = R.layout.dialog_insufficient_balance;
    public static final int consentForm = R.layout.dialog_contract_information;
    public static final int dialog_form = R.layout.activity_reset_password;
    public static final int dialog_tjk_save_coupon = R.layout.dialog_tjk_save_coupon;
    public static final int form = R.layout.activity_user_information;
    public static final int iconText = R.layout.view_popup_footer_cr;
    public static final int infoPanel = R.layout.item_saved_coupon;
    public static final int info_panel = R.layout.item_paid_coupon;
    public static final int item_summary = R.layout.item_campaigns;
    public static final int list_item = R.layout.item_message;
    public static final int mainTabs = R.layout.activity_race_result;
    public static final int profileHeader = R.layout.item_jalvedor_profile;
    public static final int profile_header = R.layout.item_result_combo;
    public static final int resultsGrid = R.layout.item_horse_detail;
    public static final int simple_row = R.layout.view_simple_row;
    public static final int spinner_form = R.layout.dialog_belvavik_drop_down;
    public static final int text_item = R.layout.spinner_list_item_row;
    public static final int three_text_row = R.layout.item_probable_horse;
    public static final int toggle_row = R.layout.view_settings_switch;
    public static final int twoTextRow = R.layout.item_leg_runs;
    public static final int videoPlayer = R.layout.activity_full_screen_player_popup;
    public static final int video_player = R.layout.view_video_player;
    public static final int web_action_bar = R.layout.activity_contact;
    public static final int web_page = R.layout.activity_tjk_statistics;
}
