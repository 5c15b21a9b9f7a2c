/*
 * Binds the list fragment layout to ListFragmentBinding. Slot 0 holds a LinearLayout container,
 * and four more slots hold a divider, a frame, a RecyclerView and an action button found by id.
 * The dirty flag and the rebind methods work the same way as in the form binding in this package.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontButton;
import androidx.databinding.DataBindingComponent;

public class ExtendedListBinding extends ListFragmentBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their slots in the bindings array
    static {
        sViewsWithIds.put(Id.list_divider, 1);
        sViewsWithIds.put(Id.list_frame, 2);
        sViewsWithIds.put(Id.list_item_list, 3);
        sViewsWithIds.put(Id.list_action_button, 4);
    }

    public ExtendedListBinding(DataBindingComponent bindingComponent, View root) {
        // The size 5 is slot 0 for the root plus the four id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public long mDirtyFlags = -1;

    public ExtendedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root view, is passed straight in as listContainer. The superclass field
        // therefore serves as the root reference, and this class has no separate root field.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (CustomFontButton) bindings[4]
                , (FrameLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (View) bindings[1]);
        // Clears the plain tag on the container, which is the root view, before setRootTag records
        // this binding on it.
        this.listContainer.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void requestRebind() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The starting -1 is nonzero, so bindings count as pending until executeBindings() runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
