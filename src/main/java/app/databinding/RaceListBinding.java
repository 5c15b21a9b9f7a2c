/*
 * Collects sixteen views found by id (labels, layouts, two empty state views, a button, an image
 * and a RecyclerView) and passes them to ResultsListBinding. Nothing is bound from data, so the
 * single dirty bit only records that the first pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateView;

import app.di.Id;

public class RaceListBinding extends ResultsListBinding  {

    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Sixteen ids map to slots 1 to 16 of the seventeen-slot array. Slot 0 is the root
        // RelativeLayout, kept in rootLayout6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.resultsRoot, 1);
        sViewsWithIds.put(Id.bonusOfferButton, 2);
        sViewsWithIds.put(Id.titleRole, 3);
        sViewsWithIds.put(Id.emptyStateView, 4);
        sViewsWithIds.put(Id.calendarOnlyLayout, 5);
        sViewsWithIds.put(Id.titleNumber, 6);
        sViewsWithIds.put(Id.titlePlace, 7);
        sViewsWithIds.put(Id.titlePoints2, 8);
        sViewsWithIds.put(Id.bonusOfferView, 9);
        sViewsWithIds.put(Id.resultsList, 10);
        sViewsWithIds.put(Id.calendarPopup, 11);
        sViewsWithIds.put(Id.titlePoints, 12);
        sViewsWithIds.put(Id.titleChampionRole, 13);
        sViewsWithIds.put(Id.titleName, 14);
        sViewsWithIds.put(Id.calendarIcon, 15);
        sViewsWithIds.put(Id.bonusOfferText, 16);
    }
    // views
    public final RelativeLayout rootLayout6;

    public RaceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    public RaceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first is
        // slot 2 and the second is slot 16. Each cast must match the view type at that slot, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (CustomFontButton) bindings[2]
            , (CustomFontText) bindings[16]
            , (EmptyStateView) bindings[9]
            , (AppCompatImageView) bindings[15]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (EmptyStateView) bindings[4]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (CustomFontText) bindings[13]
            , (CustomFontText) bindings[14]
            , (CustomFontText) bindings[6]
            , (CustomFontText) bindings[7]
            , (CustomFontText) bindings[12]
            , (CustomFontText) bindings[8]
            , (CustomFontText) bindings[3]
            );
        this.rootLayout6 = (RelativeLayout) bindings[0];
        // Clears the root's binding tag after lookup. setRootTag then links the root to this
        // binding.
        this.rootLayout6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit in use, so hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // No view is updated; only the pending bits are reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
