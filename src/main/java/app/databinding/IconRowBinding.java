/*
 * Concrete data binding for a row layout: it maps the row's three views into an array, passes them
 * to ActionRowBinding, and keeps one dirty flag that the constructor sets and executeBindings
 * clears. No variables or observable fields are bound, so executeBindings changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvavik.android.presentation.views.CustomIconButton;

import app.di.Id;
import androidx.databinding.DataBindingComponent;

public class IconRowBinding extends ActionRowBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the row's root RelativeLayout; the action button and title text take slots 1
        // and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.row_action_button, 1);
        sViewsWithIds.put(Id.row_title_text, 2);
    }

    public long mDirtyFlags = (long)-1L;

    public IconRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public IconRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects button, row layout and title in that order, hence the slot order
        // 1, 0, 2.
        super(bindingComponent, root, 0, (CustomIconButton) bindings[1], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[2]);
        // rowLayout is the slot 0 root; its tag is cleared before setRootTag links the root view
        // to this binding.
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock and calls requestRebind after releasing it.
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
