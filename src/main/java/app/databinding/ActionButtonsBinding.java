/*
 * Binds the action-buttons layout. It finds five views under a root, passes four of them to the
 * parent binding's constructor and keeps the outer LinearLayout itself. The layout declares no
 * variables, so onFieldChange reports no change and executeBindings only clears the flag that
 * invalidateAll raised. hasPendingBindings reads that flag under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionButtonsBinding extends ButtonTextImageBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry here because
     * mapBindings fills it with the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.closeIconButton, 1);
        sViewsWithIds.put(Id.titleText, 2);
        sViewsWithIds.put(Id.descriptionText, 3);
        sViewsWithIds.put(Id.actionButton, 4);
    }
    public final LinearLayout rootLayout;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids mapped above, which matches the indices 0 to
        // 4 read in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[3]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, so the tag no longer carries
        // that marker.
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so the binding can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All bits start set; invalidateAll in the constructor narrows this to one bit.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the same lock that invalidateAll and executeBindings write with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this class ever sets. Only zero versus nonzero matters to
            // hasPendingBindings.
            mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
