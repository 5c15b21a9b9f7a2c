/*
 * Binds a layout whose root LinearLayout holds a FrameLayout, a CustomFontText and a RecyclerView,
 * and hands those views to RecyclerListBinding3. The two-argument constructor collects the views
 * by id through sViewsWithIds and forwards that array to the second constructor. No variables or
 * observable fields are bound. The dirty flag only records whether a rebind was asked for:
 * requestRebind raises it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;
import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontText;

public class BottomSheetBetTypeBinding extends RecyclerListBinding3{

    public BottomSheetBetTypeBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the view array and matches slots 0 to 3, which the other
        // constructor casts.
        this(bindingComponent, root, BaseBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public BottomSheetBetTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (CustomFontText) bindings[2]
        );
        this.headerLayout.setTag(null);
        bindRoot(root);

        requestRebind();
    }

    /**
     * Starts at -1 so that hasPendingBindings reports true before the first rebind has run.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        scheduleRebind();
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.bet_type_frame, 1);
        sViewsWithIds.put(Id.bet_type_empty_text, 2);
        sViewsWithIds.put(Id.bet_type_recycler, 3);
    }
}
