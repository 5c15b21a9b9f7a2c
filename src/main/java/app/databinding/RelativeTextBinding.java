/*
 * View binding for a RelativeLayout holding one text view. The one-argument inflate uses no parent
 * and no attachment; the three-argument form adds the view to the parent only when attachToRoot is
 * true. Both forms end in bind, which finds the label text view and throws a NullPointerException
 * naming its resource when it is absent. root and rootCopy are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;

public final class RelativeTextBinding implements ViewBinding {

    public final RelativeLayout root;

    public final RelativeLayout rootCopy;

    public final CustomFontText text;

    public RelativeTextBinding(RelativeLayout root, RelativeLayout rootCopy, CustomFontText text) {
        this.root = root;
        this.rootCopy = rootCopy;
        this.text = text;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static RelativeTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RelativeTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(ResourceIdsB.relativeText, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static RelativeTextBinding bind(View root) {
        int id;
        // The cast runs before the lookup, so a root of another type fails with ClassCastException
        // rather than with the missing-view error.
        RelativeLayout rootView = (RelativeLayout) root;
        CustomFontText text;
        id = Id.labelText;
        text = (CustomFontText) ViewBindings.findChildViewById(root, id);
        if (text != null) {
            // The same root object fills both layout fields.
            return new RelativeTextBinding(rootView, rootView, text);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}
