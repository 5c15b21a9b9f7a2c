package resources;

/**
 * The layout ids under the names their callers use; each field holds R's value.
 */
public abstract class Layout {
    public static int button_text_image = R.layout.button_text_image;
    public static int image_text_list = R.layout.image_text_list;
    public static int profile_content = R.layout.profile_content;
    public static int recycler_empty = R.layout.recycler_empty;
    public static int relative_text_pair = R.layout.relative_text_pair;
    public static int settings_action_bar = R.layout.settings_action_bar;
}
