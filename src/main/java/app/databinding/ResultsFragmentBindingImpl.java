/*
 * Builds the results binding under a LinearLayout root. mapBindings fills an eleven-slot array
 * from sViewsWithIds, and the array constructor casts each slot into the parent's fields before
 * invalidateAll requests the first rebind. The dirty-flag word is the only state, read and written
 * under the object's lock. executeBindings clears it without setting any view value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ResultsFragmentBindingImpl extends ResultsFragmentBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.M7, 1);
        sViewsWithIds.put(Id.N, 2);
        // Slot 0 is the root, so mapped views start at 1; Id.Ua in slot 3 becomes toolbarSubtitle
        // and Id.Pb in slot 6 becomes eventTitle.
        sViewsWithIds.put(Id.Ua, 3);
        sViewsWithIds.put(Id.Y7, 4);
        sViewsWithIds.put(Id.gd, 5);
        sViewsWithIds.put(Id.Pb, 6);
        sViewsWithIds.put(Id.wa, 7);
        sViewsWithIds.put(Id.gb, 8);
        sViewsWithIds.put(Id.h7, 9);
        sViewsWithIds.put(Id.L2, 10);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Set to all bits (-1) so the binding is pending until the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ResultsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The eleven slots are the root plus the ten entries above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public ResultsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomFontButton) bindings[2]
            , (EmptyStateViewWithCallToAction) bindings[10]
            , (RecyclerView) bindings[9]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (CustomFontText) bindings[7]
            , (CustomFontText) bindings[3]
            , (CustomFontText) bindings[8]
            , (CustomFontText) bindings[6]
            , (CustomFontText) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read on the root; setRootTag then stores this binding on
        // the root so it can be fetched from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used; any nonzero value keeps hasPendingBindings true.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole effect, and it is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any variable id and stores nothing, as this binding holds no variables.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
