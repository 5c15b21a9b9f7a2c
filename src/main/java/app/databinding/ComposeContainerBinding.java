/*
 * Concrete binding for a layout whose root LinearLayout holds a frame container and a ComposeView.
 * The constructors resolve views with mapBindings into a three-slot array, hand the two children
 * to ComposeHostBinding and tag the root with this binding. With no variables, binding only
 * toggles a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;

public class ComposeContainerBinding extends ComposeHostBinding {

    /**
     * Slot 1 is the frame container and slot 2 the ComposeView, while slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(Id.frameContainer, 1);
        viewIdMap.put(Id.composeView, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public ComposeContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public ComposeContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ComposeView in slot 2 is passed before the FrameLayout in slot 1, matching the
        // parent constructor's parameter order.
        super(bindingComponent, root, 0, (ComposeView) bindings[2],
                (FrameLayout) bindings[1]);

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
        // Asks the framework to schedule executeBindings, which here only resets dirtyFlags to 0.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
