/*
 * Wraps an already-inflated view tree whose root is a LinearLayout and exposes ten required
 * descendants as typed final fields. The static bind method builds instances: it resolves each
 * child by id in a fixed order and either builds the binding in one constructor call or throws. So
 * an instance made through bind never holds a null view. getRoot hands back the same LinearLayout
 * that bind received.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;

public final class GuidelineLayoutBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; bind fills it by casting the view it was given, so it is the
     * exact object the caller passed in.
     */
    public final LinearLayout rootView;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout bodyLayout;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    public final ConstraintLayout sidebarLayout;

    public final Guideline sideGuideline;

    public final LinearLayoutCompat buttonBar;

    public final CustomFontText titleText;

    /**
     * Stores each view without checks; bind calls it only after all ten lookups succeeded, so code
     * building one by hand must keep that no-null rule itself.
     */
    public GuidelineLayoutBinding(LinearLayout rootView,
            ConstraintLayout headerLayout, ConstraintLayout contentLayout,
            ConstraintLayout footerLayout, ConstraintLayout bodyLayout,
            Guideline topGuideline, Guideline bottomGuideline,
            ConstraintLayout sidebarLayout, Guideline sideGuideline,
            LinearLayoutCompat buttonBar, CustomFontText titleText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bodyLayout = bodyLayout;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.sidebarLayout = sidebarLayout;
        this.sideGuideline = sideGuideline;
        this.buttonBar = buttonBar;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each findChildViewById call searches the root's descendants for one id, and the first lookup
     * that returns null leaves the labelled block, so the rest are skipped. Because id is
     * reassigned before every lookup, it still holds the id that failed when control reaches the
     * throw.
     */
    public static GuidelineLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = Id.header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = Id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = Id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = Id.body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }
            id = Id.top_guideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }
            id = Id.bottom_guideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }
            id = Id.sidebar_layout;
            ConstraintLayout sidebarLayout = ViewBindings.findChildViewById(rootView, id);
            if (sidebarLayout == null) {
                break missingId;
            }
            id = Id.side_guideline;
            Guideline sideGuideline = ViewBindings.findChildViewById(rootView, id);
            if (sideGuideline == null) {
                break missingId;
            }
            id = Id.button_bar;
            LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }
            id = Id.guideline_title;
            CustomFontText titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout,
            // even when every child was found.
            return new GuidelineLayoutBinding((LinearLayout) rootView, headerLayout, contentLayout,
                    footerLayout, bodyLayout, topGuideline, bottomGuideline, sidebarLayout,
                    sideGuideline, buttonBar, titleText);
        }
        // Reached only through a break. getResourceName expands the failing id into its full
        // resource name for the message, and throws Resources.NotFoundException itself if the id
        // is unknown to those resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is reported as a NullPointerException rather than as a null return, so a
        // layout that drops any of these ten ids fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
