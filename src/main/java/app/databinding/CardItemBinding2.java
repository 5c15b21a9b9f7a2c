/*
 * Binds the summary item layout. A static table maps seven child view ids to slots in the array
 * that the data binding library fills from the inflated hierarchy, and slot 0 holds the root card.
 * The constructor casts those slots into the typed fields of ItemSummaryBinding, tags the root and
 * marks the binding dirty. There are no variables or observed fields, so executeBindings only
 * clears the dirty mask, and hasPendingBindings reports true from construction until that first
 * execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardItemBinding2 extends ItemSummaryBinding {

    /**
     * Slot numbers must stay in step with the array indexes read in the three-argument
     * constructor; for example item_summary_action_button maps to 6, and bindings[6] becomes
     * actionButton.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.item_summary_second_icon, 1);
        sViewsWithIds.put(Id.item_summary_secondary_text, 2);
        sViewsWithIds.put(Id.item_summary_item, 3);
        sViewsWithIds.put(Id.item_summary_first_icon, 4);
        sViewsWithIds.put(Id.item_summary_primary_text, 5);
        sViewsWithIds.put(Id.item_summary_action_button, 6);
        sViewsWithIds.put(Id.item_summary_third_icon, 7);
    }
    // views
    public final CardView rootLayout;
    /**
     * Starts at -1 (all bits set) and is set to 1 by invalidateAll in the constructor; any
     * non-zero value means pending work.
     */
    public long dirtyFlags = -1L;

    public CardItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks for 8 slots: index 0 for the root plus the seven ids in the table, so the count
        // must cover the highest slot, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BelvavikButton) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            );
        // The root has no entry in the table and therefore arrives in slot 0; its tag is cleared,
        // and setRootTag then links this binding to the root view.
        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The mask is written under the object lock shared with executeBindings and
     * hasPendingBindings, and then the library is asked to schedule a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so this only clears the mask. For example, right after
        // construction the mask is 1 and hasPendingBindings returns true; after this call it
        // returns false.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


}
