/*
 * Exposes the attribute arrays that custom views pass to obtainStyledAttributes, along with the
 * index of each attribute in them.
 */
package app.di;

/**
 * The attribute arrays of the custom views and the indexes into them, under the names their
 * callers use; each field holds R's value.
 */
public abstract class Styleable {
    public static int[] CommonView = R.styleable.CommonView;
    /**
     * Each CommonView_ value is an index into CommonView and is valid only on a TypedArray
     * obtained with that array, not with RegisterFormInfoView.
     */
    public static int CommonView_checked = R.styleable.CommonView_checked;
    public static int CommonView_enabled = R.styleable.CommonView_enabled;
    public static int CommonView_icon = R.styleable.CommonView_icon;
    public static int CommonView_showSeparator = R.styleable.CommonView_showSeparator;
    public static int CommonView_text = R.styleable.CommonView_text;
    public static int[] RegisterFormInfoView = R.styleable.RegisterFormInfoView;
    public static int RegisterFormInfoView_text = R.styleable.RegisterFormInfoView_text;
}
