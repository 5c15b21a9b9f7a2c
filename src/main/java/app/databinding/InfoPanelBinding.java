/*
 * Binds an info panel layout without data binding. bind looks up the container and five text views
 * under the given root, and inflate creates the layout and then calls bind. Lookups run in a fixed
 * order, and the first missing view aborts with an exception naming its resource id, so every
 * built instance holds all six children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.di.Id;
import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView_;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CustomFontText nameText;

    @NonNull
    public final CustomFontText dateText;

    @NonNull
    public final CustomFontText amountText;

    @NonNull
    public final CustomFontText statusText;

    @NonNull
    public final CustomFontText noteText;

    public InfoPanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
            @NonNull CustomFontText nameText, @NonNull CustomFontText dateText,
            @NonNull CustomFontText amountText, @NonNull CustomFontText statusText,
            @NonNull CustomFontText noteText) {
        this.rootView_ = rootView;
        this.container = container;
        this.nameText = nameText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.noteText = noteText;
    }
    
    /**
     * viewId is reassigned before each lookup, so when a lookup returns null and the labeled block
     * is left early, it still holds the id that failed.
     */
    public static InfoPanelBinding bind(@NonNull View root_View) {
        int viewId;
        LinearLayout container;
        CustomFontText nameText;
        CustomFontText dateText;
        CustomFontText amountText;
        CustomFontText statusText;
        CustomFontText noteText;
        missingId: {
            viewId = Id.infoContainer;
            container = (LinearLayout) ViewBindings.findChildViewById(root_View, viewId);
            if(container == null) {
                break missingId;
            }
            viewId = Id.infoNameText;
            nameText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(nameText == null) {
                break missingId;
            }
            viewId = Id.headerText;
            dateText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(dateText == null) {
                break missingId;
            }
            viewId = Id.infoAmountText;
            amountText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(amountText == null) {
                break missingId;
            }
            viewId = Id.infoStatusText;
            statusText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(statusText == null) {
                break missingId;
            }
            viewId = Id.detailText;
            noteText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(noteText == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or the cast throws ClassCastException, which can
            // happen only after all six lookups succeed.
            return new InfoPanelBinding((RelativeLayout) root_View, container, nameText,
                    dateText, amountText, statusText, noteText);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // resource name for the message, so a missing view surfaces as a NullPointerException
        // instead of a null field.
        throw new NullPointerException(("Missing required view with ID: ").concat(root_View.getResources().getResourceName(viewId)));
    }

    public static InfoPanelBinding inflate(LayoutInflater rootInflater,
            ViewGroup rootParent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false still takes layout parameters from
        // the parent but returns the new view itself, which is the root that bind needs.
        View rootView_ = rootInflater.inflate(Layout.infoPanel, rootParent, false);
        // The view is added by hand only when asked, so rootParent must be non-null whenever
        // attachToParent is true.
        if(attachToParent) {
            rootParent.addView(rootView_);
        }
        return bind(rootView_);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView_;
    }
}
