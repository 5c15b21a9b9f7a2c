/*
 * Wraps a layout with a LinearLayout root and one text view found by Id.labelText. bind() throws a
 * NullPointerException naming that id when the child is absent, and it casts the given view to
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.Id;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubtitleTextBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatTextView textView;

    public SubtitleTextBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayout;
        this.textView = appCompatTextView;
    }

    public static SubtitleTextBinding bind(View view) {
        int i = Id.labelText;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new SubtitleTextBinding((LinearLayout) view, appCompatTextView);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
