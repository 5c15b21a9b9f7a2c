/*
 * Concrete binding for an empty-state view and a RecyclerView inside a LinearLayout, which sits
 * under a second LinearLayout root. Construction maps four views, forwards the inner layout, list
 * and empty view to EmptyListBinding, keeps the outer root as rootLayout2 and calls invalidateAll.
 * executeBindings has no variables to apply and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;
import com.belvavik.android.presentation.views.EmptyStateView;

public class EmptyStateRecyclerBinding extends EmptyListBinding  {

    /**
     * The inner layout, empty view and list take slots 1, 2 and 3; slot 0 is the outer root,
     * giving the four slots requested from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.empty_state_recycler_layout, 1);
        sViewsWithIds.put(Id.empty_state_recycler_empty_view, 2);
        sViewsWithIds.put(Id.empty_state_recycler_list, 3);
    }
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout2;

    public EmptyStateRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public EmptyStateRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's order, slots 1, 3 then 2, so the list precedes the
        // empty view even though its id maps to the later slot.
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (EmptyStateView) bindings[2]
            );
        // This class keeps slot 0 separately from the three views it passes up.
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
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
            // With no variables to apply, the pass consists only of resetting the flag.
            this.dirtyFlags = 0;
        }
    }

}
