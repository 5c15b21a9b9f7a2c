/*
 * Binds the profile header layout without data binding. bind finds nine child views under the root
 * and passes them with the root to the constructor, and inflate creates the layout and then calls
 * bind. Lookups follow a fixed order and stop at the first missing view, throwing an exception
 * that names its resource id, so every field of a built instance is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.di.Id;
import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView_;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final CustomFontText titleText;

    @NonNull
    public final CustomFontText subtitleText;

    @NonNull
    public final View divider;

    public ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull LinearLayout thirdLayout, @NonNull CustomFontText titleText,
            @NonNull CustomFontText subtitleText, @NonNull View divider) {
        this.rootView_ = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
    
    /**
     * viewId is reassigned before every lookup, so when a lookup returns null and the labeled
     * block is left early, it still holds the id that failed.
     */
    public static ProfileHeaderBinding bind(@NonNull View root_View) {
        int viewId;
        AppCompatImageView firstIcon;
        AppCompatImageView secondIcon;
        AppCompatImageView thirdIcon;
        LinearLayout firstLayout;
        LinearLayout secondLayout;
        LinearLayout thirdLayout;
        CustomFontText titleText;
        CustomFontText subtitleText;
        View divider;
        // Example: if the first two icons are found but the third is missing, control leaves the
        // block at that check with viewId set to Id.profileThirdIcon, and the remaining six
        // lookups never run.
        missingId: {
            viewId = Id.profileFirstIcon;
            firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(root_View, viewId);
            if(firstIcon == null) {
                break missingId;
            }
            viewId = Id.profileSecondIcon;
            secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(root_View, viewId);
            if(secondIcon == null) {
                break missingId;
            }
            viewId = Id.profileThirdIcon;
            thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(root_View, viewId);
            if(thirdIcon == null) {
                break missingId;
            }
            viewId = Id.profileFirstLayout;
            firstLayout = (LinearLayout) ViewBindings.findChildViewById(root_View, viewId);
            if(firstLayout == null) {
                break missingId;
            }
            viewId = Id.profileSecondLayout;
            secondLayout = (LinearLayout) ViewBindings.findChildViewById(root_View, viewId);
            if(secondLayout == null) {
                break missingId;
            }
            viewId = Id.profileThirdLayout;
            thirdLayout = (LinearLayout) ViewBindings.findChildViewById(root_View, viewId);
            if(thirdLayout == null) {
                break missingId;
            }
            viewId = Id.profileTitleText;
            titleText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(titleText == null) {
                break missingId;
            }
            viewId = Id.detailText;
            subtitleText = (CustomFontText) ViewBindings.findChildViewById(root_View, viewId);
            if(subtitleText == null) {
                break missingId;
            }
            viewId = Id.profileDivider;
            // The divider is kept as a plain View with no cast, so a view of any type carrying
            // this id is accepted.
            divider = ViewBindings.findChildViewById(root_View, viewId);
            if(divider == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or the cast throws ClassCastException, which can
            // happen only after all nine lookups succeed.
            return new ProfileHeaderBinding((RelativeLayout) root_View, firstIcon,
                    secondIcon, thirdIcon, firstLayout, secondLayout, thirdLayout, titleText,
                    subtitleText, divider);
        }
        // This line is reached only through a break. The resource name from getResourceName makes
        // the message readable, and a missing view surfaces as a NullPointerException instead of a
        // null field.
        throw new NullPointerException(("Missing required view with ID: ").concat(root_View.getResources().getResourceName(viewId)));
    }

    public static ProfileHeaderBinding inflate(LayoutInflater rootInflater,
            ViewGroup rootParent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root layout parameters
        // from the parent but returns the new view itself, which is what bind expects.
        View rootView_ = rootInflater.inflate(Layout.profileHeader, rootParent, false);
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
        // Returns the same RelativeLayout that bind received as its root.
        return this.rootView_;
    }
}
