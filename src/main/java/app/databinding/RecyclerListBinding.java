/*
 * Concrete data binding for a list layout with a title, a container and a RecyclerView. It maps
 * the root and those three views into a four-slot array and passes all four to its superclass. One
 * dirty flag is set by the constructor and cleared by executeBindings, which updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import androidx.databinding.DataBindingComponent;

public class RecyclerListBinding extends ListFragmentBinding2 {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 holds the root; the container, title and list occupy slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.list_container, 1);
        sViewsWithIds.put(Id.list_title, 2);
        sViewsWithIds.put(Id.recycler_view, 3);
    }

    public long mDirtyFlags = (long)-1L;

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes root, container, list and title in that order, so slots 3 and 2 are
        // passed in reverse of the id table.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (FrameLayout) bindings[1], (RecyclerView) bindings[3], (CustomFontText) bindings[2]);
        // Clears the tag on contentLayout before setRootTag links root to this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is set under the lock and requestRebind is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = (long)1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = (long)0L;
        }
    }
}
