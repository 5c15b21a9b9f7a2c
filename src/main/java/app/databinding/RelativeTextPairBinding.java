/*
 * View binding for a RelativeLayout with two text views. inflate builds the layout and hands the
 * root to bind, which finds both children by ID and returns the binding, or throws naming the
 * first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import resources.Layout;

public final class RelativeTextPairBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final CustomFontText firstText;

    public final CustomFontText secondText;

    public RelativeTextPairBinding(RelativeLayout rootView, CustomFontText firstText, CustomFontText secondText) {
        this.rootLayout = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static RelativeTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the returned view the layout root itself. It
        // is added to parent only when asked.
        View root = inflater.inflate(Layout.relative_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the cast when building the binding fails.
     */
    public static RelativeTextPairBinding bind(View rootView) {

        // id is updated before each lookup, so if secondText is missing the message names
        // Id.secondText rather than Id.firstText.
        int id = Id.firstText;
        CustomFontText textView1 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {

            id = Id.secondText;
            CustomFontText textView2 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                return new RelativeTextPairBinding((RelativeLayout) rootView, textView1, textView2);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
