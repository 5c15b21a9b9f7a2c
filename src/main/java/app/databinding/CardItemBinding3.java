/*
 * Wraps an inflated card-item layout in typed references to its root and eleven child views.
 * bind() looks the children up by id, one at a time, and constructs the binding only when all are
 * found; inflate() inflates the layout and then calls bind(). A missing child makes bind() throw a
 * NullPointerException naming the id it failed on, so a caller gets either a fully filled binding
 * or an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.Id;
import app.di.ResourceIdsB;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CircularImageView;
import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 implements ViewBinding {

    public final LinearLayout contentLayout;

    public final CircularImageView avatarImage;

    public final AppCompatTextView dateText;

    public final View divider;

    public final LinearLayout footerLayout;

    public final AppCompatImageView icon;

    /**
     * Filled in bind() from the child with Id.itemSubtitle.
     */
    public final CustomFontText statusText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;
    /**
     * The layout's root, returned by getRoot(); bind() fills it by casting the view it was given.
     */
    public final RelativeLayout rootView;

    public final MaterialCardView cardView;

    public final CustomFontText amountText;

    /**
     * Arguments follow the order in which bind() finds the views, not the field order: root first,
     * then card, avatar, icon, the two layouts, the three text views, the two custom texts and the
     * divider last.
     */
    public CardItemBinding3(RelativeLayout relativeLayout, MaterialCardView materialCardView, CircularImageView circularImageView, AppCompatImageView appCompatImageView, LinearLayout linearLayout, LinearLayout linearLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, CustomFontText customFontText, CustomFontText customFontText2, View view) {
        this.rootView = relativeLayout;
        this.cardView = materialCardView;
        this.avatarImage = circularImageView;
        this.icon = appCompatImageView;
        this.contentLayout = linearLayout;
        this.footerLayout = linearLayout2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.dateText = appCompatTextView3;
        this.amountText = customFontText;
        this.statusText = customFontText2;
        this.divider = view;
    }

    public static CardItemBinding3 bind(View view) {
        // i always holds the id being looked up, so when a lookup fails the exception below can
        // name that id.
        int i = Id.cardView;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
        if (materialCardView != null) {
            i = Id.avatarImage;
            CircularImageView circularImageView = (CircularImageView) ViewBindings.findChildViewById(view, i);
            if (circularImageView != null) {
                i = Id.iconImage;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = Id.contentLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = Id.footerLayout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = Id.titleText;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = Id.subtitleText;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView2 != null) {
                                    i = Id.dateText;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView3 != null) {
                                        i = Id.amountText;
                                        CustomFontText customFontText = (CustomFontText) ViewBindings.findChildViewById(view, i);
                                        if (customFontText != null) {
                                            i = Id.itemSubtitle;
                                            CustomFontText customFontText2 = (CustomFontText) ViewBindings.findChildViewById(view, i);
                                            if (customFontText2 != null) {
                                                i = Id.divider;
                                                // Kept as a plain View, so a view of any type with
                                                // this id is accepted; every other lookup is cast
                                                // and throws ClassCastException on a type mismatch.
                                                View dividerView = ViewBindings.findChildViewById(view, i);
                                                if (dividerView != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // passed view must be a RelativeLayout or the cast
                                                    // throws.
                                                    return new CardItemBinding3((RelativeLayout) view, materialCardView, circularImageView, appCompatImageView, linearLayout, linearLayout2, appCompatTextView, appCompatTextView2, appCompatTextView3, customFontText, customFontText2, dividerView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the card, avatar and icon are found but the content layout is not, i still
        // equals Id.contentLayout and the message names that resource.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets viewGroup supply layout params while returning
        // the layout's own root, which bind() needs. Attaching happens separately below.
        View inflate = layoutInflater.inflate(ResourceIdsB.item_fob_detail, viewGroup, false);
        // When z is true viewGroup must be non-null or addView() throws; when z is false it may be
        // null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
