/*
 * Concrete binding for the toolbar card layout. A static table maps seven child ids to slots 1 to
 * 7, the data binding library fills an eight-slot array from the inflated hierarchy, and the
 * constructor casts the slots into the arguments of HeaderBinding2, with the root RelativeLayout
 * taken from slot 0. There are no variables or observed fields, so the only state is the dirty
 * mask. invalidateAll sets it and executeBindings clears it, each under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvavik.android.presentation.views.CustomIconButton;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarCardBinding extends HeaderBinding2 {

    /**
     * Slots must match the indexes read in the constructor; for example toolbar_card_icon_button
     * is slot 2 and is passed first, and toolbar_card_frame is slot 1 and is passed second.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.toolbar_card_frame, 1);
        sViewsWithIds.put(Id.toolbar_card_icon_button, 2);
        sViewsWithIds.put(Id.toolbar_card_first_text, 3);
        sViewsWithIds.put(Id.toolbar_card_image, 4);
        sViewsWithIds.put(Id.toolbar_card_second_text, 5);
        sViewsWithIds.put(Id.toolbar_card_third_text, 6);
        sViewsWithIds.put(Id.toolbar_card_view, 7);
    }
    // views
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public ToolbarCardBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 for the root plus the seven ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public ToolbarCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 7 is passed as a plain View, so whatever view type carries that id is
        // accepted without a cast failure.
        super(bindingComponent, root, 0
            , (CustomIconButton) bindings[2]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is not in the table and comes from slot 0; its tag is cleared before setRootTag
        // links this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty until executeBindings() clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        // The write is locked so that hasPendingBindings on another thread sees a consistent
        // value; requestRebind then has the library schedule the pending bindings.
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so clearing the mask is the whole of the work.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, right after construction the mask is 1, so this returns true; after
        // executeBindings it is 0 and this returns false.
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }


}
