/*
 * Attributes is the int array passed to obtainStyledAttributes, and each other field is an index
 * into the resulting TypedArray, as in getString(Title). The array and the indexes must therefore
 * come from the same R.styleable declaration.
 */
package res;

/**
 * The attribute array "Attributes" of the custom views and the indexes into it, under the names
 * their callers use; each field holds R's value.
 */
public abstract class StyleableIds {
    public static int[] Attributes = R.styleable.Attributes;
    public static int BackgroundColor = R.styleable.Attributes_BackgroundColor;
    public static int Checked = R.styleable.Attributes_Checked;
    public static int Clickable = R.styleable.Attributes_Clickable;
    public static int Icon = R.styleable.Attributes_Icon;
    public static int Label = R.styleable.Attributes_Label;
    public static int LabelColor = R.styleable.Attributes_LabelColor;
    public static int SelectedTab = R.styleable.Attributes_SelectedTab;
    public static int Title = R.styleable.Attributes_Title;
}
