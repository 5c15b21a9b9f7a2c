/*
 * Binds a layout whose root is a ConstraintLayout holding an action bar, a title and a button, and
 * hands those three child views to ToolbarBinding. The first constructor asks mapBindings to fill
 * a four-slot array, with the root in slot 0 and the views keyed in viewIdMap in slots 1 to 3. The
 * second constructor casts each slot to its view type. dirtyFlags is guarded by synchronizing on
 * the binding: invalidateAll sets it to 2, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero. setVariable accepts only variable id 9 and stores the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.contract.ContractViewModel;
import app.di.Id;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.BelvavikButton;

public class ActionBarButtonBinding extends ToolbarBinding {

    /**
     * Maps each child view key to its slot in the bindings array; these slot numbers must match
     * the indices cast in the second constructor.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();

        viewIdMap.put(Id.toolbarActionBar, 1);

        viewIdMap.put(Id.toolbarTitle, 2);

        viewIdMap.put(Id.toolbarButton, 3);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 2 before
     * the binding is used.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public ActionBarButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for four slots, one for the root and three for the mapped views; the null argument
        // means no included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                null, viewIdMap));
    }

    public ActionBarButtonBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0, (CustomActionBarView) bindings[1], (BelvavikButton) bindings[3],
                (AppCompatTextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once the views have been mapped, before setRootTag records
        // this binding on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only clears the pending flags.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int fieldId, Object dataObject, int dataFieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, Object value) {
        boolean configured;
        // 9 is the binding variable id of the view model
        if (9 == index) {
            setViewModel((ContractViewModel) value);
            configured = true;
        } else {
            configured = false;
        }
        return configured;
    }

    public void setViewModel(ContractViewModel viewModel) {
        // Only stores the reference; unlike invalidateAll it sets no dirty bit and requests no
        // rebind.
        this.viewModel = viewModel;
    }

}
