/*
 * Data binding for a toggle row with a label and a toggle button that binds no expressions. The
 * constructor maps the views into a three-slot array and passes them to ToggleRowBinding. It then
 * schedules a pass whose only effect is to clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;

public class ToggleItemBinding extends ToggleRowBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.toggleLabel, 1);
        sViewsWithIds.put(Id.toggleButton, 2);
    }

    public long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public ToggleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the two ids below fill slots 1 and 2, and slot 0 is the RelativeLayout
        // passed last to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[1]
                , (android.widget.ToggleButton) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // this.root is the superclass field, not the constructor parameter of the same name; its
        // data binding tag is cleared here.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and it stays set until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout binds no expressions; only the dirty state is reset
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and nothing is stored.
        return true;
    }
}
