/*
 * Binds the card row layout: inflate builds the view tree, and bind collects nineteen required
 * child views and the LinearLayout root into one holder. bind searches for each id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException with that id's
 * resource name, so a binding is either complete or never built. Field names do not always follow
 * the ids: first_image fills avatarImage, info_layout fills footerLayout, and first_text through
 * row_fourth_text fill priceText, amountText, noteText and statusText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class CardRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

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
    public final CustomFontText priceText;

    @NonNull
    public final CustomFontText amountText;

    @NonNull
    public final CustomFontText noteText;

    @NonNull
    public final CustomFontText statusText;

    @NonNull
    public final CircularImageView avatarImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final CircularImageView logoImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final View spacerView;

    /**
     * Stores each view as given, with no checks. The parameter order differs from the field order,
     * so callers must match arguments by position; bind passes them in the order it looks them up.
     */
    public CardRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView firstCard,
            @NonNull MaterialCardView secondCard, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout contentLayout, @NonNull CircularImageView avatarImage,
            @NonNull CircularImageView logoImage, @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout footerLayout, @NonNull TextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView valueText, @NonNull TextView labelText,
            @NonNull CustomFontText priceText, @NonNull CustomFontText amountText,
            @NonNull CustomFontText noteText, @NonNull CustomFontText statusText,
            @NonNull View dividerView, @NonNull View spacerView) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.priceText = priceText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.spacerView = spacerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params without
        // adding the view. The view is then added only when asked. Passing attachToParent true
        // with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(ResourceIdsB.card_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the freshly inflated root means a layout that lacks any required id throws here
        // instead of returning a binding.
        return bind(root);
    }

    @NonNull
    public static CardRowBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; because it is assigned before each search, it
        // names the failing view when control reaches the exception.
        int id;
        // A break jumps past the return to the code after this block. For example, if both cards
        // are found but Id.row_header_layout is missing, id still equals Id.row_header_layout when
        // the message is built.
        missingId: {
            id = Id.first_card;
            // findChildViewById searches the views below the root and returns null when the id is
            // absent. The cast throws ClassCastException if the view found has a different type.
            MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }
            id = Id.row_second_card;
            MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }
            id = Id.row_header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = Id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = Id.first_image;
            CircularImageView avatarImage = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = Id.row_second_image;
            CircularImageView logoImage = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = Id.icon_image;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = Id.info_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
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
            CustomFontText priceText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = Id.row_second_text;
            CustomFontText amountText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = Id.third_text;
            CustomFontText noteText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }
            id = Id.row_fourth_text;
            CustomFontText statusText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = Id.row_divider;
            // The divider and spacer are kept as plain Views, so any view type with these ids is
            // accepted; only absence fails.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = Id.row_spacer;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }
            // Arguments go in constructor order, which is the lookup order, not the field order.
            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new CardRowBinding((LinearLayout) rootView, firstCard, secondCard, headerLayout,
                    contentLayout, avatarImage, logoImage, iconImage, footerLayout, titleText,
                    subtitleText, detailText, valueText, labelText, priceText, amountText, noteText,
                    statusText, dividerView, spacerView);
        }
        // getResourceName turns the numeric id into its full resource name for the message. An id
        // unknown to the resources makes it throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
