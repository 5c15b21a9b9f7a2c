/*
 * Concrete binding for a layout with a button inside a frame under a LinearLayout root; it
 * declares no variables, so binding only clears flags. Construction maps three views, passes the
 * button and frame to ButtonFrameBinding2, keeps the root here and calls invalidateAll. That sets
 * the flag to 0x1 and requests a rebind. executeBindings then resets the flag to zero, after which
 * hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;
import com.belvavik.android.presentation.views.CustomFontButton;

public class ButtonContainerBinding extends ButtonFrameBinding2  {

    /**
     * The frame and button land in slots 1 and 2; slot 0 holds the root layout, giving the three
     * slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.button_container_frame, 1);
        sViewsWithIds.put(Id.button_container_button, 2);
    }
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ButtonContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ButtonContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (CustomFontButton) bindings[2]
            , (FrameLayout) bindings[1]
            );
        // The root is not among the superclass's fields, so it is kept here from slot 0.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with the single bit 0x1.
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
            // Nothing is read from the flags, since no view depends on a variable; zeroing them is
            // the whole binding pass.
            this.dirtyFlags = 0;
        }
    }

}
