/*
 * Holds the toolbar layout's action bar view, back button and title text plus a ContractViewModel
 * variable, and inflates the binding from Layout.toolbar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.contract.ContractViewModel;
import res.Layout;

import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    // views
    public final CustomActionBarView actionBarView;
    public final BelvavikButton backButton;
    public final AppCompatTextView titleText;
    // variables
    public ContractViewModel viewModel;

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , CustomActionBarView actionBarView
            , BelvavikButton backButton
            , AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionBarView = actionBarView;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static ToolbarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, then casts the result. The cast throws
        // ClassCastException if the layout's binding class does not extend this one.
        return (ToolbarBinding) inflateInternal(inflater, Layout.toolbar, null, false, bindingComponent);    }
}
