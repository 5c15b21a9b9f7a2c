/*
 * Binds the info panel layout through view-binding lookups, with no data binding variables or
 * dirty tracking. bind looks up each required child by id in a fixed order, fails on the first one
 * that is missing and casts the root to RelativeLayout. inflate creates the hierarchy, optionally
 * attaches it and then calls bind, so both entry points return the same validated object. The
 * resulting object holds only final references and exposes the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de panel con dos iconos, un contenedor y cinco textos.
 */
public final class InfoPanelBinding2 implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final LinearLayout detailsLayout;
    public final CustomFontText firstText;
    public final CustomFontText secondText;
    public final CustomFontText thirdText;
    public final CustomFontText fourthText;
    public final CustomFontText fifthText;

    /**
     * Accepts views that were already located and checks nothing; callers that bypass bind must
     * pass non-null views themselves.
     */
    public InfoPanelBinding2(RelativeLayout rootLayout, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
                              LinearLayout detailsLayout, CustomFontText firstText, CustomFontText secondText,
                              CustomFontText thirdText, CustomFontText fourthText, CustomFontText fifthText) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.detailsLayout = detailsLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * Each lookup runs only after the previous view was found, and id is updated before every
     * lookup so that on failure it names the missing view. For example, if both icons exist but
     * the details layout does not, the checks stop at the third lookup and the exception reports
     * info_panel_details_layout.
     */
    public static InfoPanelBinding2 bind(View view) {
        int id = Id.info_panel_left_icon;
        AppCompatImageView leftIcon = ViewBindings.findChildViewById(view, id);
        if (leftIcon != null) {
            id = Id.info_panel_right_icon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(view, id);
            if (rightIcon != null) {
                id = Id.info_panel_details_layout;
                LinearLayout detailsLayout = ViewBindings.findChildViewById(view, id);
                if (detailsLayout != null) {
                    id = Id.info_panel_first_text;
                    CustomFontText firstText = ViewBindings.findChildViewById(view, id);
                    if (firstText != null) {
                        id = Id.info_panel_second_text;
                        CustomFontText secondText = ViewBindings.findChildViewById(view, id);
                        if (secondText != null) {
                            id = Id.info_panel_third_text;
                            CustomFontText thirdText = ViewBindings.findChildViewById(view, id);
                            if (thirdText != null) {
                                id = Id.info_panel_fourth_text;
                                CustomFontText fourthText = ViewBindings.findChildViewById(view, id);
                                if (fourthText != null) {
                                    id = Id.info_panel_fifth_text;
                                    CustomFontText fifthText = ViewBindings.findChildViewById(view, id);
                                    if (fifthText != null) {
                                        // The root view must itself be a RelativeLayout; any other
                                        // type fails here with a ClassCastException even when
                                        // every child exists.
                                        return new InfoPanelBinding2((RelativeLayout) view, leftIcon, rightIcon, detailsLayout,
                                                firstText, secondText, thirdText, fourthText, fifthText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last id attempted
        // goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static InfoPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root the parent's layout
        // parameters; the view is added manually only when requested, so attachToParent true
        // requires a non-null parent.
        View view = inflater.inflate(Layout.info_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the same view that bind received as its argument.
        return rootLayout;
    }
}
