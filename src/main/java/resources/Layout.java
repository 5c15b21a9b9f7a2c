/*
 * Each alias points at a layout file with a different name, so this table decides what a binding
 * inflates; changing a right-hand side swaps the layout for every caller of that alias.
 */
package resources;

/**
 * The layouts that binding classes inflate through this table, under the names they use for them.
 */
public final class Layout {
    private Layout() {
    }

    public static final int button_text_image = R.layout.view_empty_state_with_call_to_action;
    public static final int image_text_list = R.layout.item_lost_coupon;
    public static final int profile_content = R.layout.dialog_bottom_sheet_share;
    public static final int recycler_empty = R.layout.fragment_tjk_saved_coupon_list;
    public static final int relative_text_pair = R.layout.view_relative_text_pair;
    public static final int settings_action_bar = R.layout.activity_privacy;
}
