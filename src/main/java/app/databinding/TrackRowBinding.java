/*
 * View binding for the track-row layout, whose root is a RelativeLayout. bind looks up eight child
 * views by id in order and builds the binding only when all eight are present; the first absent
 * one is named in a NullPointerException. inflate creates the hierarchy and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.Id;
import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrackRowBinding implements ViewBinding {

    /**
     * The view that was passed to bind, cast to RelativeLayout; a root of another type fails with
     * ClassCastException inside bind.
     */
    public final RelativeLayout root;

    public final AppCompatImageView icon;

    public final AppCompatImageView arrowIcon;

    public final LinearLayout container;

    public final CustomFontText title;

    public final CustomFontText subtitle;

    public final CustomFontText amount;

    public final CustomFontText status;

    public final CustomFontText time;

    public TrackRowBinding(RelativeLayout root, AppCompatImageView icon,
            AppCompatImageView arrowIcon, LinearLayout container,
            CustomFontText title, CustomFontText subtitle,
            CustomFontText amount, CustomFontText status,
            CustomFontText time) {
        this.root = root;
        this.icon = icon;
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        this.status = status;
        this.time = time;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static TrackRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but the view is attached below only when asked.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(ResourceIdsB.track_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackRowBinding bind(View rootView) {
        // Records the id currently being looked up, so the error path can name it.
        int id;
        // Any null lookup breaks out here, skipping the constructor call and falling through to
        // the throw.
        missingId: {
            AppCompatImageView icon;
            id = Id.icon;
            icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            AppCompatImageView arrowIcon;
            id = Id.arrowIcon;
            arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            LinearLayout container;
            id = Id.container;
            container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            CustomFontText title;
            id = Id.title;
            title = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            CustomFontText subtitle;
            id = Id.subtitle;
            subtitle = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            CustomFontText amount;
            id = Id.amount;
            amount = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            CustomFontText status;
            id = Id.status;
            status = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            CustomFontText time;
            id = Id.time;
            time = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views. The root cast is the last check
            // that can fail.
            return new TrackRowBinding((RelativeLayout) rootView, icon, arrowIcon, container, title,
                    subtitle, amount, status, time);
        }
        // Example: if title is absent, id still holds Id.title, and subtitle, amount, status and
        // time were never looked up. getResourceName turns the id into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
