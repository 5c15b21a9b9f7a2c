/*
 * Finds the row's checkbox and submit button by id and keeps the root LinearLayout. Variable id 34
 * routes to setItem, which only stores the item and updates no view. executeBindings just clears
 * the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import dialogs.ContractDialog;
import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class JalveDorItemBindingImpl extends JalveDorItemBinding  {

    /**
     * The checkbox and button take slots 1 and 2; slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.checkBox, 1);
        sViewsWithIds.put(Id.submitButton, 2);
    }
    public final LinearLayout rootLayout;

    public JalveDorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots in all, matching the indices read in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public JalveDorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so nothing in this binding is observed for changes.
        super(bindingComponent, root, 0
            , (com.belvavik.android.presentation.views.BelvavikButton) bindings[2]
            , (com.belvavik.android.presentation.views.MCheckBox) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 34 is the item. Other ids return false.
        if (34 == variableId) {
            setItem((ContractDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ContractDialog Item) {
        // Stores the reference only. It touches no dirty flag and requests no rebind, so
        // hasPendingBindings is unaffected.
        this.item = Item;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only flag set here. Its value matters only as zero versus nonzero.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
