/*
 * Binds a RelativeLayout row that holds one CustomFontText. The row is either inflated from
 * Layout.single_text_row or taken from an existing view.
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

public final class SingleTextRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * bind sets this to the same root view as rootView, so both fields refer to one object.
     */
    public final RelativeLayout rootViewAlias;
    public final CustomFontText textView;

    public SingleTextRowBinding(RelativeLayout rootView, RelativeLayout rootViewAlias, CustomFontText textView) {
        this.rootView = rootView;
        this.rootViewAlias = rootViewAlias;
        this.textView = textView;
    }

    public static SingleTextRowBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated row gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static SingleTextRowBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // Passing root with false lets root supply layout parameters without attaching the view.
        // If attachToRoot is true and root is null, addView throws NullPointerException.
        View view = inflater.inflate(Layout.single_text_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static SingleTextRowBinding bind(View root) {
        int id;
        RelativeLayout rootViewAlias = (RelativeLayout) root;
        // This is the only lookup. A missing text view, or a root that is not a ViewGroup, throws
        // NullPointerException with the resource name.
        CustomFontText textView = (CustomFontText) ViewBindings.findChildViewById(root, id = Id.single_row_text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return new SingleTextRowBinding((RelativeLayout) root, rootViewAlias, textView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
