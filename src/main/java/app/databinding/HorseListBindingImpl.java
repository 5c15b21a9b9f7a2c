/*
 * Binds a list screen's views. The view constructor collects the root and thirteen mapped views
 * into an array through mapBindings, and the array constructor casts each slot into the parent's
 * fields before invalidateAll requests a rebind. With no variables or observed fields, the dirty
 * flags are the only state, and they are kept under the object's lock. executeBindings only clears
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HorseListBindingImpl extends FragmentListBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root LinearLayout; for example, the view
        // with Id.l4 lands in slot 6 and is passed as the first AppCompatImageView.
        sViewsWithIds.put(Id.M7, 1);
        sViewsWithIds.put(Id.N, 2);
        sViewsWithIds.put(Id.Ta, 3);
        sViewsWithIds.put(Id.Rc, 4);
        sViewsWithIds.put(Id.O9, 5);
        sViewsWithIds.put(Id.l4, 6);
        sViewsWithIds.put(Id.p4, 7);
        sViewsWithIds.put(Id.X7, 8);
        sViewsWithIds.put(Id.Ic, 9);
        sViewsWithIds.put(Id.i7, 10);
        sViewsWithIds.put(Id.H7, 11);
        sViewsWithIds.put(Id.v9, 12);
        sViewsWithIds.put(Id.Dc, 13);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starts at -1 (all bits set) so the binding counts as pending before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public HorseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the thirteen entries in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public HorseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parent's parameter order, so each index must match the
        // type cast on it; slot 10 is the RecyclerView and slot 1 the first RelativeLayout.
        super(bindingComponent, root, 0
            , (CustomFontButton) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (CustomFontText) bindings[12]
            , (CustomFontText) bindings[5]
            , (CustomFontText) bindings[3]
            , (CustomFontText) bindings[13]
            , (CustomFontText) bindings[9]
            , (CustomFontText) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x1 and requests the first rebind once all fields are set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
        // Accepts any variable id and stores nothing; with no variables there is nothing to
        // assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
