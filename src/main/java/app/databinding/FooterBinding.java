/*
 * Data binding for the footer layout, which has a container, a message text and two buttons but
 * binds no expressions. The constructor maps the views into a four-slot array, passes the buttons
 * and text to the superclass, keeps the container itself and schedules a first pass. A view model
 * can be set by variable id, but it is not stored, so the dirty flag is the only state that
 * changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;
import app.contract.ContractViewModel;

public class FooterBinding extends ButtonTextBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;
    public final LinearLayout linearLayout;

    @SuppressWarnings("UnusedDeclaration")
    public FooterBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 holds the container and 1 to 3 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public FooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: positiveButton is 2, negativeButton is 3 and
        // messageText is 1.
        super(bindingComponent, root, 0
                , (com.belvavik.android.presentation.views.BelvavikButton) bindings[2]
                , (com.belvavik.android.presentation.views.BelvavikButton) bindings[3]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[1]
        );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, so pending state always reads as this value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout binds no expressions; only the dirty state is reset
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public void setViewModel(ContractViewModel viewModel) {
        // nothing in the layout reads the view model
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 34 is accepted. Any other id returns false, which tells the caller the
        // variable was not set here.
        if (34 == variableId) {
            setViewModel((ContractViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.messageText, 1);
        sViewsWithIds.put(Id.positiveButton, 2);
        sViewsWithIds.put(Id.negativeButton, 3);
    }
}
