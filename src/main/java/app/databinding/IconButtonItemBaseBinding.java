/*
 * Abstract data binding base for an item row with an icon button and left and right layouts. The
 * views are fixed at construction. The callback, item and position fields are mutable: a subclass
 * such as ItemDetailBinding fills them through its setters and reads them when binding or handling
 * a click.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import bank.BankItem;
import listeners.ClickListener;

import com.belvavik.android.presentation.views.CustomIconButton;

public abstract class IconButtonItemBaseBinding extends ViewDataBinding {
    public final CustomIconButton iconButton;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public ClickListener callback;
    public BankItem item;
    public Integer position;

    public IconButtonItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomIconButton iconButton
            , RelativeLayout leftLayout
            , RelativeLayout rightLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconButton = iconButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
