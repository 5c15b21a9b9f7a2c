/*
 * Binds a row layout holding two texts without data binding. bind casts the root to LinearLayout
 * and finds the title and the subtitle under it, and inflate creates the row and then calls bind.
 * A missing text aborts with a NullPointerException naming the resource id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.di.Id;
import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView_;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final CustomFontText titleText;

    @NonNull
    public final CustomFontText subtitleText;

    public TwoTextRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout,
            @NonNull CustomFontText titleText, @NonNull CustomFontText subtitleText) {
        this.rootView_ = rootView;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    public static TwoTextRowBinding bind(@NonNull View root_View) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any child is searched.
        LinearLayout rowLayout = (LinearLayout) root_View;
        int viewId;
        CustomFontText titleText;
        CustomFontText subtitleText;
        missingId: {
            viewId = Id.rowTitleText;
            titleText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(titleText == null) {
                break missingId;
            }
            viewId = Id.rowSubtitleText;
            subtitleText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(subtitleText == null) {
                break missingId;
            }
            // The root is passed twice, so rootView_ and rowLayout refer to the same object.
            return new TwoTextRowBinding(rowLayout, rowLayout, titleText,
                    subtitleText);
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(root_View.getResources().getResourceName(viewId)));
    }

    public static TwoTextRowBinding inflate(LayoutInflater rootInflater,
            ViewGroup rootParent, boolean attachToParent) {
        // The row is inflated detached and added by hand only when attachToParent is true, in
        // which case rootParent must be non-null.
        View rootView_ = rootInflater.inflate(Layout.twoTextRow, rootParent, false);
        if(attachToParent) {
            rootParent.addView(rootView_);
        }
        return bind(rootView_);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView_;
    }
}
