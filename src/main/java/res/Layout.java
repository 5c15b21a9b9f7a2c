package res;

/**
 * The layout ids under the names their callers use; each field holds R's value.
 */
public abstract class Layout {
    public static int form_layout = R.layout.form_layout;
    public static int four_text_row = R.layout.four_text_row;
    public static int list_fragment = R.layout.list_fragment;
    public static int single_text_row = R.layout.single_text_row;
    public static int title_row = R.layout.title_row;
    public static int toolbar = R.layout.toolbar;
}
