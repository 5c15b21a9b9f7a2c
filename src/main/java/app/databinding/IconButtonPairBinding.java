/*
 * Abstract base for a row binding. It holds the bound BankItem, its index and a ClickListener as
 * public variables, plus two of the row's icon buttons. A subclass assigns the variables and reads
 * them when binding views and when handling clicks.
 */
package app.databinding;

import android.view.View;

import com.belvavik.android.presentation.views.CustomIconButton;

import bank.BankItem;
import listeners.ClickListener;
import androidx.databinding.ViewDataBinding;

public abstract class IconButtonPairBinding extends ViewDataBinding {

    public BankItem item;

    public Integer index;

    public ClickListener listener;

    public final CustomIconButton firstButton;

    public final CustomIconButton secondButton;

    public IconButtonPairBinding(Object bindingComponent, View root, int localFieldCount,
                                 CustomIconButton firstButton, CustomIconButton secondButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
