/*
 * Binds a LinearLayout root and its text view with id Id.labelText. bind() returns a binding only
 * when the child exists, and otherwise throws a NullPointerException naming the id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.Id;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextLinearBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatTextView textView;

    public TextLinearBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayout;
        this.textView = appCompatTextView;
    }

    public static TextLinearBinding bind(View view) {
        int i = Id.labelText;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            // Throws ClassCastException if the given view is not a LinearLayout.
            return new TextLinearBinding((LinearLayout) view, appCompatTextView);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
