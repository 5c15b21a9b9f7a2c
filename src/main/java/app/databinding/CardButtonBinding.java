/*
 * Holds the card's action button and icon view as fixed references passed in by a concrete
 * subclass, plus an item field that setItem in CardButtonBindingImpl fills. Neither view is looked
 * up here; the subclass hands them over already found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import dialogs.BannerDialog;

import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.databinding.ViewDataBinding;

public abstract class CardButtonBinding extends ViewDataBinding {
    @NonNull
    public final BelvavikButton actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    public BannerDialog mItem;

    public CardButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BelvavikButton actionButton, AppCompatImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
    }
}
