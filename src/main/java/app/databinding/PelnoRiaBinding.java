/*
 * Binds the card layout ResourceIdsB.race_card, whose root is a RelativeLayout, and exposes
 * fourteen required descendants as final fields. inflate creates the tree and always hands it to
 * bind. bind looks up every child by id in a fixed order and either returns a fully populated
 * binding or throws, so no field of an instance built by bind is null. getRoot returns the root
 * view that bind was given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CircularImageView;
import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;

public final class PelnoRiaBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final MaterialCardView cardView;

    public final CircularImageView avatarImage;

    public final AppCompatImageView iconImage;

    public final LinearLayout topContainer;

    public final LinearLayout bottomContainer;

    public final TextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView oddsText;

    public final TextView statusText;

    public final CustomFontText nameText;

    public final CustomFontText amountText;

    public final LinearLayout footerContainer;

    public final View divider;

    /**
     * Assigns without checks; only bind guarantees the views are non-null.
     */
    public PelnoRiaBinding(RelativeLayout rootView, MaterialCardView cardView,
            CircularImageView avatarImage, AppCompatImageView iconImage,
            LinearLayout topContainer, LinearLayout bottomContainer,
            TextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView priceText, AppCompatTextView oddsText,
            TextView statusText, CustomFontText nameText,
            CustomFontText amountText, LinearLayout footerContainer,
            View divider) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oddsText = oddsText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.amountText = amountText;
        this.footerContainer = footerContainer;
        this.divider = divider;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated with attachToRoot false even when attaching, so parent only supplies
     * layout parameters and attaching is a separate addView. If attachToParent is true, parent
     * must be non-null or addView throws a NullPointerException. If it is false, parent may be
     * null.
     */
    public static PelnoRiaBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsB.race_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws after the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry these ids, not only one from inflate, as long as
     * the root is a RelativeLayout. id is reassigned before each lookup, so after a break it names
     * the first child that was not found, and later children are not searched.
     */
    public static PelnoRiaBinding bind(View rootView) {
        int id;
        missingId: {
            id = Id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = Id.avatar_image;
            CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = Id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = Id.top_container;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }
            id = Id.bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = Id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = Id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = Id.price_text;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = Id.odds_text;
            AppCompatTextView oddsText = ViewBindings.findChildViewById(rootView, id);
            if (oddsText == null) {
                break missingId;
            }
            id = Id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = Id.name_text;
            CustomFontText nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = Id.amount_text;
            CustomFontText amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = Id.footer_container;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            id = Id.divider;
            // divider is typed as a plain View, so a view of any type with this id satisfies the
            // lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The RelativeLayout cast comes after all lookups, so a wrong root type fails with
            // ClassCastException only once every child has been found.
            return new PelnoRiaBinding((RelativeLayout) rootView, cardView, avatarImage, iconImage,
                    topContainer, bottomContainer, titleText, subtitleText, priceText, oddsText,
                    statusText, nameText, amountText, footerContainer, divider);
        }
        // getResourceName expands the failed id into its full resource name for the message. If
        // the id is unknown to these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing children are reported as a NullPointerException rather than as a null return, so
        // callers that catch specific exceptions must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
