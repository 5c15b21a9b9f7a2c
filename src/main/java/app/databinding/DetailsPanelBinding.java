/*
 * View binding for the details panel layout: it inflates the layout, looks up twenty-five required
 * child views by id and keeps them in final fields alongside the root ConstraintLayout. inflate
 * always inflates without attaching, adds the view to root itself when asked, then hands off to
 * bind. bind either returns a fully populated binding or throws, naming the first missing id. No
 * state changes after construction; callers reach every view through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CircularImageView;
import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so getRoot exposes the inflated root; unlike the data binding classes
 * alongside it, this class keeps no dirty flag and has no rebind step.
 */
public final class DetailsPanelBinding implements ViewBinding {
    /**
     * The root of the inflated tree; bind casts the view it is given to this type, so the layout's
     * root must be a ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    public final Button actionButton;

    public final MaterialCardView cardView;

    public final AppCompatImageView iconImage;

    public final CircularImageView avatarImage;

    public final LinearLayout headerLayout;

    public final LinearLayout bodyLayout;

    public final LinearLayout footerLayout;

    /**
     * A second ConstraintLayout inside the tree, separate from rootLayout.
     */
    public final ConstraintLayout contentLayout;

    public final LinearLayout sideLayout;

    public final LinearLayout bottomLayout;

    public final ProgressBar topProgress;

    public final ProgressBar bottomProgress;

    public final RelativeLayout topPanel;

    public final RelativeLayout bottomPanel;

    /**
     * The eleven label fields match the ids label_text_1 through label_text_11, in the same order.
     */
    public final CustomFontText labelText1;

    public final CustomFontText labelText2;

    public final CustomFontText labelText3;

    public final CustomFontText labelText4;

    public final CustomFontText labelText5;

    public final CustomFontText labelText6;

    public final CustomFontText labelText7;

    public final CustomFontText labelText8;

    public final CustomFontText labelText9;

    public final CustomFontText labelText10;

    public final CustomFontText labelText11;

    /**
     * Takes views that bind has already found and only stores them; it checks nothing itself, so
     * calling it directly with nulls leaves those fields null.
     */
    public DetailsPanelBinding(ConstraintLayout rootLayout,
                               Button actionButton, MaterialCardView cardView,
                               AppCompatImageView iconImage,
                               CircularImageView avatarImage,
                               LinearLayout headerLayout, LinearLayout bodyLayout,
                               LinearLayout footerLayout,
                               ConstraintLayout contentLayout,
                               LinearLayout sideLayout, LinearLayout bottomLayout,
                               ProgressBar topProgress,
                               ProgressBar bottomProgress,
                               RelativeLayout topPanel,
                               RelativeLayout bottomPanel, CustomFontText labelText1,
                               CustomFontText labelText2,
                               CustomFontText labelText3,
                               CustomFontText labelText4,
                               CustomFontText labelText5,
                               CustomFontText labelText6,
                               CustomFontText labelText7,
                               CustomFontText labelText8,
                               CustomFontText labelText9,
                               CustomFontText labelText10,
                               CustomFontText labelText11) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.sideLayout = sideLayout;
        this.bottomLayout = bottomLayout;
        this.topProgress = topProgress;
        this.bottomProgress = bottomProgress;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root view that was passed to the constructor.
        return rootLayout;
    }

    public static DetailsPanelBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false so the returned view is the layout root rather than the
        // parent; that root is the view bind expects.
        View view = inflater.inflate(ResourceIdsB.details_panel, root, false);
        // When attachToRoot is true, root must be non-null, or addView throws a
        // NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        // The binding is built after the optional attach; its root is the inflated view either
        // way.
        return bind(view);
    }

    /**
     * rootView must be the layout's root; each lookup searches only its descendants, not rootView
     * itself.
     */
    public static DetailsPanelBinding bind(View rootView) {
        // Looks up every required child in order; the first missing one is reported by name.
        int id;
        // Labelled block: any failed lookup breaks out of it, skipping the constructor call and
        // falling through to the throw, with id still holding the id that failed.
        missingId: {
            // id is assigned before each lookup so that, after a break, it names the view that was
            // not found.
            id = Id.action_button;
            // A view found under this id but of another class makes the cast throw
            // ClassCastException instead of taking the missing-id path.
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = Id.card_view;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Id.icon_image;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = Id.avatar_image;
            CircularImageView avatarImage = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The three linear sections are checked as header, body, footer; if header and footer
            // are both missing, only header is reported.
            id = Id.header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = Id.body_layout;
            LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = Id.footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = Id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = Id.side_layout;
            LinearLayout sideLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sideLayout == null) {
                break missingId;
            }

            id = Id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Both progress bars are required; a layout lacking either one fails here even when
            // every earlier view was found.
            id = Id.top_progress;
            ProgressBar topProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (topProgress == null) {
                break missingId;
            }

            id = Id.bottom_progress;
            ProgressBar bottomProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (bottomProgress == null) {
                break missingId;
            }

            id = Id.top_panel;
            RelativeLayout topPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = Id.bottom_panel;
            RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            // The eleven labels are looked up last, so a missing label is reported only once every
            // container and control above it has resolved.
            id = Id.label_text_1;
            CustomFontText labelText1 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText1 == null) {
                break missingId;
            }

            id = Id.label_text_2;
            CustomFontText labelText2 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText2 == null) {
                break missingId;
            }

            id = Id.label_text_3;
            CustomFontText labelText3 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText3 == null) {
                break missingId;
            }

            id = Id.label_text_4;
            CustomFontText labelText4 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText4 == null) {
                break missingId;
            }

            id = Id.label_text_5;
            CustomFontText labelText5 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText5 == null) {
                break missingId;
            }

            id = Id.label_text_6;
            CustomFontText labelText6 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText6 == null) {
                break missingId;
            }

            id = Id.label_text_7;
            CustomFontText labelText7 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText7 == null) {
                break missingId;
            }

            id = Id.label_text_8;
            CustomFontText labelText8 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText8 == null) {
                break missingId;
            }

            id = Id.label_text_9;
            CustomFontText labelText9 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText9 == null) {
                break missingId;
            }

            id = Id.label_text_10;
            CustomFontText labelText10 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText10 == null) {
                break missingId;
            }

            // The last lookup; getting past it means all twenty-five children are non-null.
            id = Id.label_text_11;
            CustomFontText labelText11 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText11 == null) {
                break missingId;
            }

            // Reached only when no lookup broke out; the root cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new DetailsPanelBinding((ConstraintLayout) rootView, actionButton, cardView,
                    iconImage, avatarImage, headerLayout, bodyLayout, footerLayout,
                    contentLayout, sideLayout, bottomLayout, topProgress, bottomProgress, topPanel,
                    bottomPanel, labelText1, labelText2, labelText3, labelText4, labelText5, labelText6,
                    labelText7, labelText8, labelText9, labelText10, labelText11);
        }
        // Turns the numeric id into its full resource name, so a missing avatar_image yields a
        // name ending in id/avatar_image.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that catch that type also catch a layout
        // with a required view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
