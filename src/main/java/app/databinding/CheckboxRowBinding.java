/*
 * Concrete binding for a row whose RelativeLayout root holds a checkbox; it declares no variables.
 * The constructor maps two views, hands the checkbox and root to CheckableItemBinding, clears the
 * root's tag and calls invalidateAll. That marks the flag 0x1 and requests a rebind, and
 * executeBindings only zeroes the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;

public class CheckboxRowBinding extends CheckableItemBinding  {

    /**
     * Only the checkbox is listed, at slot 1; slot 0 is the root, giving the two slots requested
     * from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.checkbox_row_check_box, 1);
    }
    public long dirtyFlags = -1L;

    public CheckboxRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public CheckboxRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (AppCompatCheckBox) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // The root is the superclass's rowLayout field here, so its tag is reset through that
        // field rather than a local one.
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so clearing the flag is the entire binding pass.
            this.dirtyFlags = 0;
        }
    }

}
