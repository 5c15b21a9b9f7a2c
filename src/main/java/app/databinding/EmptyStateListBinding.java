/*
 * Concrete binding for a list screen under a LinearLayout root. It holds a relative layout with an
 * icon button, four texts, a RecyclerView, an empty-state view and a linear layout. It declares no
 * variables: construction maps ten views, forwards nine of them to ListScreenBinding, keeps the
 * root itself and calls invalidateAll. executeBindings then only resets the flag, so
 * hasPendingBindings is true from construction until that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.EmptyStateView;

public class EmptyStateListBinding extends ListScreenBinding  {

    /**
     * Nine ids fill slots 1 to 9 of the bindings array; slot 0 is the root layout, giving the ten
     * slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.empty_state_list_relative_layout, 1);
        sViewsWithIds.put(Id.empty_state_list_icon_button, 2);
        sViewsWithIds.put(Id.empty_state_list_first_text, 3);
        sViewsWithIds.put(Id.empty_state_list_second_text, 4);
        sViewsWithIds.put(Id.empty_state_list_third_text, 5);
        sViewsWithIds.put(Id.empty_state_list_fourth_text, 6);
        sViewsWithIds.put(Id.empty_state_list_recycler, 7);
        sViewsWithIds.put(Id.empty_state_list_empty_view, 8);
        sViewsWithIds.put(Id.empty_state_list_linear_layout, 9);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public EmptyStateListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public EmptyStateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. For example, slot 8,
        // the empty view, comes first and slot 3, the first text, comes last.
        super(bindingComponent, root, 0,
            (EmptyStateView) bindings[8]
            , (CustomIconButton) bindings[2]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (CustomFontText) bindings[4]
            , (CustomFontText) bindings[5]
            , (CustomFontText) bindings[6]
            , (CustomFontText) bindings[3]
            );
        // Slot 0 is not forwarded to the superclass, so the root is kept in this class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the initial -1 with 0x1, which keeps hasPendingBindings true until
            // executeBindings clears it.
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
        // No view depends on a variable, so clearing the flag is the entire pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
