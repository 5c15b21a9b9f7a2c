package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.di.Id;
import res.Layout;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Row binding with three texts and a divider, all required.
 */
public final class FourTextRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CustomFontText firstText;
    public final CustomFontText secondText;
    public final CustomFontText thirdText;
    public final View dividerView;

    public FourTextRowBinding(RelativeLayout rootView, CustomFontText firstText, CustomFontText secondText, CustomFontText thirdText, View dividerView) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.dividerView = dividerView;
    }

    public static FourTextRowBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Inflates unattached and then adds the view, so root must be non-null when attachToRoot
        // is true.
        View view = inflater.inflate(Layout.four_text_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * The first two lookups use the same ids as TitleRowBinding; only the third text has its own
     * id.
     */
    public static FourTextRowBinding bind(View root) {
        int id;
        CustomFontText firstText = (CustomFontText) ViewBindings.findChildViewById(root, id = Id.row_title_text);
        // The first missing view throws with its resource name; no partial binding is returned.
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        CustomFontText secondText = (CustomFontText) ViewBindings.findChildViewById(root, id = Id.row_subtitle_text);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        CustomFontText thirdText = (CustomFontText) ViewBindings.findChildViewById(root, id = Id.row_third_text);
        if (thirdText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        View dividerView = ViewBindings.findChildViewById(root, id = Id.row_divider);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // The root must be a RelativeLayout, or the cast throws.
        return new FourTextRowBinding((RelativeLayout) root, firstText, secondText, thirdText, dividerView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
