/*
 * Holds the views of a panel with an icon, a text and two buttons, all found by id and handed to
 * DialogButtonsBinding. The layout has no bound variables or observed fields, so the dirty bits
 * only track whether the first, empty pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.Id;

public class ButtonPanelBinding2 extends DialogButtonsBinding  {

    /**
     * Four ids map to slots 1 to 4 of the five-slot array; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.buttonPanelText, 1);
        sViewsWithIds.put(Id.buttonPanelSecondButton, 2);
        sViewsWithIds.put(Id.buttonPanelFirstButton, 3);
        sViewsWithIds.put(Id.buttonPanelIcon, 4);
    }
    // views
    public final LinearLayout rootLayout;

    public ButtonPanelBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ButtonPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. Each cast must match the view type in the layout at that
        // slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (BelvavikButton) bindings[3]
            , (BelvavikButton) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag after lookup. setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until executeBindings clears it.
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
        // Only resets the pending bits; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
