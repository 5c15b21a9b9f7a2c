/*
 * Binds the match card layout by collecting eighteen required child views under a RelativeLayout
 * root into one holder. inflate builds the tree and hands it to bind, which looks up each id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Several ids
 * are shared with the card row layout but fill different fields here: icon_image fills
 * avatarImage, and info_layout fills contentLayout, where CardRowBinding puts it in footerLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CircularImageView;
import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final CustomFontText firstTextView;

    @NonNull
    public final CustomFontText secondTextView;

    @NonNull
    public final CustomFontText thirdTextView;

    @NonNull
    public final CustomFontText fourthTextView;

    @NonNull
    public final CircularImageView firstImage;

    @NonNull
    public final CircularImageView secondImage;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Stores each view as given, with no checks. Arguments must arrive in this parameter order,
     * which bind follows and which differs from the field declaration order.
     */
    public MatchCardBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView firstCard,
            @NonNull MaterialCardView secondCard, @NonNull CircularImageView firstImage,
            @NonNull CircularImageView secondImage, @NonNull AppCompatImageView avatarImage,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView valueText,
            @NonNull TextView labelText, @NonNull CustomFontText firstTextView,
            @NonNull CustomFontText secondTextView, @NonNull CustomFontText thirdTextView,
            @NonNull CustomFontText fourthTextView, @NonNull LinearLayout footerLayout,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent supply layout params without adding the view.
        // The addView call alone decides attachment, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(ResourceIdsB.match_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws for an inflated layout that lacks any required id, so a returned binding
        // always has all of its views.
        return bind(root);
    }

    @NonNull
    public static MatchCardBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break happens it identifies the view that was not
        // found.
        int id;
        // A failed lookup breaks out here and skips the return. For example, with both cards and
        // first_image present but match_second_image absent, id is left at Id.match_second_image
        // for the message.
        missingId: {
            id = Id.first_card;
            // findChildViewById returns null when no view below the root has this id. A view with
            // the id but of another type makes the cast throw ClassCastException.
            MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }
            id = Id.match_second_card;
            MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }
            id = Id.first_image;
            CircularImageView firstImage = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = Id.match_second_image;
            CircularImageView secondImage = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = Id.icon_image;
            // The view with id icon_image is stored as avatarImage; this binding's field names do
            // not follow the ids.
            AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = Id.match_header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = Id.info_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = Id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = Id.subtitle_text;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = Id.detail_text;
            AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = Id.value_text;
            AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = Id.label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = Id.first_text;
            CustomFontText firstTextView = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }
            id = Id.match_second_text;
            CustomFontText secondTextView = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }
            id = Id.third_text;
            CustomFontText thirdTextView = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }
            id = Id.match_fourth_text;
            CustomFontText fourthTextView = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }
            id = Id.footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = Id.match_divider;
            // The divider is kept as a plain View, so any view type with this id is accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so binding a layout with another root type
            // throws ClassCastException.
            return new MatchCardBinding((RelativeLayout) rootView, firstCard, secondCard, firstImage,
                    secondImage, avatarImage, headerLayout, contentLayout, titleText, subtitleText,
                    detailText, valueText, labelText, firstTextView, secondTextView, thirdTextView,
                    fourthTextView, footerLayout, dividerView);
        }
        // getResourceName converts the remembered id into a readable name. An id that the
        // resources do not know makes it throw Resources.NotFoundException instead of the
        // NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
