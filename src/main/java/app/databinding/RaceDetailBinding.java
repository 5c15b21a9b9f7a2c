/*
 * View binding for the race-detail layout, whose root is a MaterialCardView. inflate builds the
 * hierarchy and hands it to bind. bind looks up seventeen child views by id in a fixed order and
 * builds the binding only if every one is found. The first lookup that returns null ends the
 * search, and its id is reported by resource name in a NullPointerException. Nothing is observed
 * or rebound; the object only holds view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CircularImageView;
import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RaceDetailBinding implements ViewBinding {

    /**
     * The same view that was passed to bind, cast to MaterialCardView.
     */
    public final MaterialCardView root;

    public final Guideline guideline;

    public final AppCompatButton actionButton;

    public final MaterialCardView infoCard;

    public final CircularImageView avatar;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final RecyclerView runnersList;

    public final CustomFontText nameText;

    public final CustomFontText numberText;

    public final CustomFontText jockeyText;

    public final CustomFontText trainerText;

    public final CustomFontText weightText;

    public final CustomFontText ageText;

    public final CustomFontText formText;

    public final CustomFontText oddsText;

    public final CustomFontText statusText;

    public final View divider;

    /**
     * Plain assignment with no checks. bind is the path that confirms every child argument is
     * non-null before calling this.
     */
    public RaceDetailBinding(MaterialCardView root, Guideline guideline,
            AppCompatButton actionButton, MaterialCardView infoCard,
            CircularImageView avatar, LinearLayout leftColumn,
            LinearLayout rightColumn, RecyclerView runnersList,
            CustomFontText nameText, CustomFontText numberText,
            CustomFontText jockeyText, CustomFontText trainerText,
            CustomFontText weightText, CustomFontText ageText,
            CustomFontText formText, CustomFontText oddsText,
            CustomFontText statusText, View divider) {
        this.root = root;
        this.guideline = guideline;
        this.actionButton = actionButton;
        this.infoCard = infoCard;
        this.avatar = avatar;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.runnersList = runnersList;
        this.nameText = nameText;
        this.numberText = numberText;
        this.jockeyText = jockeyText;
        this.trainerText = trainerText;
        this.weightText = weightText;
        this.ageText = ageText;
        this.formText = formText;
        this.oddsText = oddsText;
        this.statusText = statusText;
        this.divider = divider;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static RaceDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the parent supply layout
        // parameters while the new hierarchy stays detached.
        View root = inflater.inflate(ResourceIdsB.race_detail_content, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RaceDetailBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return, which sends
        // control to the error path after it.
        missingId: {
            Guideline guideline;
            id = Id.guideline;
            // The search runs over rootView's descendants, so a view with this id elsewhere in the
            // window is not picked up.
            guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            AppCompatButton actionButton;
            // The button is looked up under Id.cardButton, whose name differs from the field it
            // fills.
            id = Id.cardButton;
            actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            MaterialCardView infoCard;
            id = Id.infoCard;
            infoCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }

            CircularImageView avatar;
            id = Id.avatar;
            avatar = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            LinearLayout leftColumn;
            id = Id.leftColumn;
            leftColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            LinearLayout rightColumn;
            id = Id.rightColumn;
            rightColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            RecyclerView runnersList;
            id = Id.runnersList;
            runnersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (runnersList == null) {
                break missingId;
            }

            CustomFontText nameText;
            id = Id.nameText;
            nameText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            CustomFontText numberText;
            id = Id.numberText;
            numberText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            CustomFontText jockeyText;
            id = Id.jockeyText;
            jockeyText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (jockeyText == null) {
                break missingId;
            }

            CustomFontText trainerText;
            id = Id.trainerText;
            trainerText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (trainerText == null) {
                break missingId;
            }

            CustomFontText weightText;
            id = Id.weightText;
            weightText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            CustomFontText ageText;
            id = Id.ageText;
            ageText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            CustomFontText formText;
            id = Id.formText;
            formText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (formText == null) {
                break missingId;
            }

            CustomFontText oddsText;
            id = Id.oddsText;
            oddsText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (oddsText == null) {
                break missingId;
            }

            CustomFontText statusText;
            id = Id.statusText;
            statusText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            View divider;
            id = Id.divider;
            // Looked up as a plain View, so a view of any type carrying this id is accepted.
            divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the root is not a MaterialCardView. By
            // then all seventeen child lookups have already succeeded.
            return new RaceDetailBinding((MaterialCardView) rootView, guideline, actionButton,
                    infoCard, avatar, leftColumn, rightColumn, runnersList, nameText, numberText,
                    jockeyText, trainerText, weightText, ageText, formText, oddsText, statusText,
                    divider);
        }
        // Example: if nameText is absent but the seven views before it exist, id equals
        // Id.nameText here and the views after it were never looked up. getResourceName turns that
        // id into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller either gets a binding with every field set
        // or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
