/*
 * Concrete data binding for a layout with a root linear layout, a frame container and a button. It
 * maps those views into an array, hands two of them to its superclass and keeps the root itself. A
 * single dirty flag is set by the constructor, which also requests a rebind, and cleared by
 * executeBindings, which binds nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belvavik.android.presentation.views.CustomFontButton;

import app.di.Id;
import androidx.databinding.DataBindingComponent;

public class ButtonFrameBinding extends TahminProBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots in the bindings array; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.button_container, 1);
        sViewsWithIds.put(Id.frame_button, 2);
    }

    public final LinearLayout rootLayout;

    public long mDirtyFlags = (long)-1L;

    public ButtonFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ButtonFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the button and slot 1 the frame container, matching the id table above.
        super(bindingComponent, root, 0, (CustomFontButton) bindings[2], (FrameLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root layout before setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty, then calls requestRebind without holding the lock.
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
            // True from construction until executeBindings runs, because invalidateAll leaves the
            // flag at 1.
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
