/*
 * Binds a layout made of a root LinearLayout holding one label. The label is found by id and
 * handed to SingleTextBindingBase as its text view. There are no variables or observed fields, so
 * the dirty bit only marks the pending first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;

public class LabelBinding extends SingleTextBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    
    static {
        // One id maps to slot 1 of the two-slot array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.labelText, 1);
    }
    // views
    public final LinearLayout rootLayout;

    public LabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomFontText) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag after lookup. setRootTag then links the root to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Only resets the bits, after which hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
