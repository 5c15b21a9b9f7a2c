/*
 * View binding whose root view is itself the text view, so bind looks up no children and getRoot
 * returns that same view. inflate adds the view to the parent only when attachToRoot is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;

public final class TextBinding implements ViewBinding {

    public final CustomFontText textView;

    public TextBinding(CustomFontText rootView) {
        this.textView = rootView;
    }

    @Override
    public CustomFontText getRoot() {
        return textView;
    }

    public static TextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(ResourceIdsB.textItem, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static TextBinding bind(View rootView) {
        // A null view fails here with the message "rootView"; a view of another type fails at the
        // cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextBinding((CustomFontText) rootView);
    }

}
