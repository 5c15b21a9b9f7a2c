/*
 * Concrete binding for the frame-and-button layout. mapBindings fills a six-slot array in which
 * slot 0 is the root, which becomes the container field; slots 1 to 5 come from the keys in
 * viewIdMap. No variables are bound, so dirtyFlags only moves between 1 after invalidateAll and 0
 * after executeBindings, and that value drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.di.Id;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

public class FrameButtonBindingImpl extends FrameButtonBinding {

    /**
     * Five keys for slots 1 to 5; slot 0 is not listed because mapBindings places the root there.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();

        viewIdMap.put(Id.frameDivider, 1);

        viewIdMap.put(Id.frame, 2);

        viewIdMap.put(Id.secondaryText, 3);

        viewIdMap.put(Id.primaryText, 4);

        viewIdMap.put(Id.frameButton, 5);
    }

    public long dirtyFlags = -1L;

    public FrameButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, viewIdMap));
    }

    public FrameButtonBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Slot order differs from parameter order: container 0, button 5, frame 2, first text 4,
        // second text 3, divider 1.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (CustomFontButton) bindings[5],
                (FrameLayout) bindings[2], (CustomFontText) bindings[4], (CustomFontText) bindings[3],
                (View) bindings[1]);
        // container is the root view here, so this clears the root's tag before setRootTag records
        // this binding on it.
        container.setTag(null);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, Object value) {
        // Returns true for every index and stores nothing.
        return true;
    }

}
