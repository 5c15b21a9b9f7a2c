/*
 * Binds a card layout whose root is a LinearLayout. inflate() builds the view tree from
 * ResourceIdsB.cardItem and hands it to bind(), which looks up fifteen child views by their Id
 * constants and stores them, with the root, in final fields. The lookups run in a fixed order and
 * stop at the first view that is not found, which becomes a NullPointerException naming that
 * view's resource. The binding keeps no state besides these view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CircularImageView;
import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {

    /**
     * The view passed to bind(), cast to LinearLayout. getRoot() returns it, so callers add or
     * reuse this view rather than any of its children.
     */
    public final LinearLayout root;

    public final MaterialCardView card;

    public final CircularImageView avatar;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final LinearLayout firstContainer;

    public final LinearLayout secondContainer;

    public final LinearLayout thirdContainer;

    public final LinearLayout fourthContainer;

    public final AppCompatTextView firstLabel;

    public final AppCompatTextView secondLabel;

    public final AppCompatTextView thirdLabel;

    public final CustomFontText titleText;

    public final AppCompatTextView fourthLabel;

    public final CustomFontText valueText;

    public final View divider;

    /**
     * Only stores the references and checks nothing. A caller building a binding directly must
     * pass non-null views in this exact positional order, and swapping two arguments of the same
     * type still compiles.
     */
    public CardItemBinding(LinearLayout root, MaterialCardView card,
                           CircularImageView avatar, AppCompatImageView firstIcon,
                           AppCompatImageView secondIcon, LinearLayout firstContainer,
                           LinearLayout secondContainer, LinearLayout thirdContainer,
                           LinearLayout fourthContainer, AppCompatTextView firstLabel,
                           AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
                           CustomFontText titleText, AppCompatTextView fourthLabel,
                           CustomFontText valueText, View divider) {
        this.root = root;
        this.card = card;
        this.avatar = avatar;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.titleText = titleText;
        this.fourthLabel = fourthLabel;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it. With
     * false, only the inflated view is returned.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters for the new root.
        // The call then returns that root instead of parent, which bind() needs because it casts
        // the result to LinearLayout.
        View root = inflater.inflate(ResourceIdsB.cardItem, parent, false);
        if (attachToParent) {
            // The view is attached only after inflation, so the returned root is still the card
            // view; addView places it as the last child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any required child is absent, and ClassCastException if the
     * root or a child has a different view type than its field. No partly filled binding is ever
     * returned.
     */
    public static CardItemBinding bind(View rootView) {
        // Each step writes the id it is about to look up before searching. When a lookup breaks
        // out of the labelled block, id therefore still holds the first missing view's id, and
        // views later in the order are never searched.
        int id;
        missingId: {
            id = Id.cardView;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = Id.cardAvatar;
            CircularImageView avatar = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = Id.cardFirstIcon;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = Id.cardSecondIcon;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = Id.cardFirstContainer;
            LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = Id.cardSecondContainer;
            LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = Id.cardThirdContainer;
            LinearLayout thirdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = Id.cardFourthContainer;
            LinearLayout fourthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthContainer == null) {
                break missingId;
            }

            id = Id.cardFirstLabel;
            AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = Id.cardSecondLabel;
            AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = Id.cardThirdLabel;
            AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = Id.cardTitleText;
            CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Id.cardFourthLabel;
            AppCompatTextView fourthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = Id.cardValueText;
            CustomFontText valueText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = Id.cardDivider;
            // The divider is kept as a plain View, so no cast is applied and a view of any type
            // with this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view. The root cast fails if the
            // layout's top element is not a LinearLayout.
            return new CardItemBinding((LinearLayout) rootView, card, avatar, firstIcon,
                    secondIcon, firstContainer, secondContainer, thirdContainer, fourthContainer,
                    firstLabel, secondLabel, thirdLabel, titleText, fourthLabel, valueText,
                    divider);
        }
        // getResourceName turns the numeric id into its resource name for the message. For
        // example, if the avatar is absent, the message names the resource behind Id.cardAvatar
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
