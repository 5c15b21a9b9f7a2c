/*
 * Each constant copies one R.layout id, so the layout a binding name resolves to is decided here.
 */
package res;

/**
 * The layouts that binding classes inflate through this table, under the names they use for them.
 */
public final class Layout {
    /**
     * Private, so the table cannot be instantiated and serves only as a holder of constants.
     */
    private Layout() {
    }

    public static final int form_layout = R.layout.activity_tjk_ticket_confirm;
    public static final int four_text_row = R.layout.item_message_text;
    public static final int list_fragment = R.layout.fragment_dialog_bottom_sheet_withdraw;
    public static final int single_text_row = R.layout.view_tab_item;
    public static final int title_row = R.layout.item_message_title;
    public static final int toolbar = R.layout.activity_contract;
}
