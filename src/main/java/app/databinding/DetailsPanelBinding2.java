/*
 * Resolves a panel of three buttons, two icons, a footer row and five text views under a
 * LinearLayout root, and keeps them in final fields. The static bind looks each child up in a
 * fixed order and builds the object only when every lookup succeeds. The first missing view ends
 * the search and produces an exception naming that view's resource. Nothing is cached between
 * calls, so each bind repeats every lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsPanelBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;

    public final AppCompatButton firstButton;

    public final AppCompatButton btnCancel;

    public final AppCompatButton btnFinish;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView imageViewWarning;

    public final LinearLayout linearLayoutLookTickets;

    public final CustomFontText textViewPlayableTickets;

    public final CustomFontText subtitleText;

    public final CustomFontText textViewUnplayableTickets;

    public final CustomFontText textViewWarningMessage;

    public final CustomFontText textViewCurrentPlayedOdd;

    /**
     * Parameters are stored under different field names: secondButton goes to btnCancel,
     * thirdButton to btnFinish, secondIcon to imageViewWarning, footerLayout to
     * linearLayoutLookTickets, titleText to textViewPlayableTickets, valueText to
     * textViewUnplayableTickets, labelText to textViewWarningMessage and captionText to
     * textViewCurrentPlayedOdd.
     */
    public DetailsPanelBinding2(LinearLayout rootLayout, AppCompatButton firstButton,
        AppCompatButton secondButton, AppCompatButton thirdButton, AppCompatImageView firstIcon,
        AppCompatImageView secondIcon, LinearLayout footerLayout, CustomFontText titleText,
        CustomFontText subtitleText, CustomFontText valueText, CustomFontText labelText,
        CustomFontText captionText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.btnCancel = secondButton;
        this.btnFinish = thirdButton;
        this.firstIcon = firstIcon;
        this.imageViewWarning = secondIcon;
        this.linearLayoutLookTickets = footerLayout;
        this.textViewPlayableTickets = titleText;
        this.subtitleText = subtitleText;
        this.textViewUnplayableTickets = valueText;
        this.textViewWarningMessage = labelText;
        this.textViewCurrentPlayedOdd = captionText;
    }

    /**
     * Returns the same LinearLayout that bind received as rootView.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static DetailsPanelBinding2 bind(View rootView) {
        int id;
        // Each step writes id before its lookup, so when a break leaves the labeled block, id
        // still holds the view that was not found. For example, if the views for Id.l0 and Id.n0
        // are found but Id.t0 is not, the exception names the resource for Id.t0 and no later
        // lookup runs.
        missingId: {
            id = Id.l0;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing matches or rootView is not a ViewGroup.
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = Id.n0;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Id.t0;
            AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = Id.g4;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = Id.r4;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = Id.T5;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = Id.ba;
            CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Id.Db;
            CustomFontText subtitleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Id.fc;
            CustomFontText valueText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = Id.ld;
            CustomFontText labelText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = Id.xd;
            CustomFontText captionText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // Casting rootView here throws ClassCastException if the root is not a LinearLayout;
            // this is reached only after all eleven lookups pass.
            return new DetailsPanelBinding2((LinearLayout) rootView, firstButton, secondButton,
                thirdButton, firstIcon, secondIcon, footerLayout, titleText, subtitleText,
                valueText, labelText, captionText);
        }
        // getResourceName turns the numeric id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
