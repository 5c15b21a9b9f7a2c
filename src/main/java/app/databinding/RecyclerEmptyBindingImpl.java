/*
 * Concrete binding for the header, list and empty-state layout. mapBindings puts the root in slot
 * 0 and the three children, found by ID, in slots 1 to 3. The second constructor passes those to
 * RecyclerEmptyBinding, keeps the root LinearLayout and attaches the binding to it. invalidateAll
 * then flags a rebind that clears the flag without updating views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.EmptyStateView;

import app.di.Id;

public class RecyclerEmptyBindingImpl extends RecyclerEmptyBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(Id.listHeader, 1);
        viewIdMap.put(Id.recyclerList, 2);
        viewIdMap.put(Id.listEmptyState, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public RecyclerEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public RecyclerEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1],
                (RecyclerView) bindings[2],
                (EmptyStateView) bindings[3]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification is reported as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
