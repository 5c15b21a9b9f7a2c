/*
 * Binds a RelativeLayout row to a title text, a subtitle text and a divider. The row is inflated
 * from Layout.title_row or taken from an existing view. bind throws and names the first id it
 * cannot find.
 */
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

public final class TitleRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CustomFontText titleText;
    public final CustomFontText subtitleText;
    public final View dividerView;

    public TitleRowBinding(RelativeLayout rootView, CustomFontText titleText, CustomFontText subtitleText, View dividerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    public static TitleRowBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot) {
        // The view is inflated with attachToRoot false and then added by hand, so root still
        // shapes its layout parameters. A true attachToRoot needs a non-null root.
        View view = inflater.inflate(Layout.title_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static TitleRowBinding bind(View root) {
        int id;
        // FourTextRowBinding also requires these three ids, so a view it accepts passes the
        // lookups here too. The checks run in the order title, subtitle, divider.
        CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(root, id = Id.row_title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        CustomFontText subtitleText = (CustomFontText) ViewBindings.findChildViewById(root, id = Id.row_subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        View dividerView = ViewBindings.findChildViewById(root, id = Id.row_divider);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // The cast happens only after all three lookups pass; a root that is not a RelativeLayout
        // then throws ClassCastException.
        return new TitleRowBinding((RelativeLayout) root, titleText, subtitleText, dividerView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
