/*
 * Binds a row layout whose root is a LinearLayout holding a title text and a subtitle text, using
 * view-binding lookups rather than data binding. bind casts the root and then checks the two texts
 * in order, failing on the first one that is missing. inflate builds the layout and passes it to
 * bind. The object keeps nothing beyond its final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de fila con dos textos.
 */
public final class SimpleRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final CustomFontText titleText;
    public final CustomFontText subtitleText;

    public SimpleRowBinding(LinearLayout rootLayout, LinearLayout contentLayout, CustomFontText titleText, CustomFontText subtitleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static SimpleRowBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type fails with a
        // ClassCastException before the texts are checked.
        LinearLayout rootLayout = (LinearLayout) view;
        // id always holds the last id looked up, so the exception below names the first text that
        // was not found.
        int id = Id.simple_row_title_text;
        CustomFontText titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = Id.simple_row_subtitle_text;
            CustomFontText subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                return new SimpleRowBinding(rootLayout, rootLayout, titleText, subtitleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SimpleRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false gives the root the parent's layout parameters; when
        // attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(Layout.simple_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
