/*
 * Abstract binding for a row with a submit button and a checkbox; it also holds a ContractDialog
 * item that subclasses set through setItem.
 */
package app.databinding;

import android.view.View;

import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;

import dialogs.ContractDialog;
import androidx.databinding.ViewDataBinding;

public abstract class JalveDorItemBinding extends ViewDataBinding {


    public final BelvavikButton submitButton;
    public final MCheckBox checkBox;
    /**
     * Public and non-final, because the subclass's setItem writes it after construction.
     */
    public ContractDialog item;

    public JalveDorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BelvavikButton submitButton
        , MCheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.checkBox = checkBox;
    }
    public abstract void setItem(ContractDialog item);
}
