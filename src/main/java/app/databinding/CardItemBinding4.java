/*
 * Holds typed references to a card item layout's root and ten child views. inflate builds the
 * layout and passes its root to bind, which looks each child up by id in a fixed order and throws
 * on the first one it cannot find. Once built, the object only keeps the views in final fields and
 * needs no further calls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.Id;
import app.di.ResourceIdsB;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding4 implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomFontButton actionButton;

  public final MaterialCardView cardView;

  public final ConstraintLayout contentLayout;

  public final LinearLayout detailsLayout;

  public final View dividerView;

  public final CustomFontText titleText;

  public final CustomFontText subtitleText;

  public final CustomFontText valueText;

  public final CustomFontText captionText;

  public final CustomFontText footerText;

  public CardItemBinding4(ConstraintLayout root,
      CustomFontButton actionButton, MaterialCardView cardView,
      ConstraintLayout contentLayout, LinearLayout detailsLayout,
      View dividerView, CustomFontText titleText,
      CustomFontText subtitleText, CustomFontText valueText,
      CustomFontText captionText, CustomFontText footerText) {
    this.root = root;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters and attaching is done by addView; with attachToParent true, parent must be non-null
   * or addView throws NullPointerException.
   */
  public static CardItemBinding4 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsB.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so when a lookup returns null the break leaves id
   * holding exactly that view's id for the message below. Lookups stop at the first absence: if
   * card_view is not found, the eight ids after it are never searched.
   */
  public static CardItemBinding4 bind(View rootView) {
    int id;
    missingId: {
      id = Id.card_action_button;
      CustomFontButton actionButton = (CustomFontButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Id.card_view;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Id.card_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Id.card_details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = Id.card_divider;
      // The divider is kept as a plain View, so a view of any type with this id is accepted
      // without a cast.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = Id.card_title_text;
      CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Id.card_subtitle_text;
      CustomFontText subtitleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Id.card_value_text;
      CustomFontText valueText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Id.card_caption_text;
      CustomFontText captionText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Id.card_footer_text;
      CustomFontText footerText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, which throws ClassCastException for any other
      // root type even after every child was found.
      return new CardItemBinding4((ConstraintLayout) rootView, actionButton, cardView, contentLayout,
          detailsLayout, dividerView, titleText, subtitleText, valueText, captionText, footerText);
    }
    // getResourceName turns the stored id into its resource name for the message; an id the
    // resources do not know makes this call throw instead of reaching the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
