package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the PIN entry screen. It has 10 slots: 0 is the root LinearLayout and 1–9 are
 * the views with ids.
 */
public class PinEntryBinding2 extends PinEntryBinding {

    // View ids mapped to their slots in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The index on each line is the bindings slot for that view. Indices must be unique and
        // below the size passed to mapBindings.
        sViewsWithIds.put(Id.pin_title, 1);
        sViewsWithIds.put(Id.pin_subtitle, 2);
        sViewsWithIds.put(Id.pin_info, 3);
        sViewsWithIds.put(Id.pin_footer_text, 4);
        sViewsWithIds.put(Id.pin_entry, 5);
        sViewsWithIds.put(Id.pin_message, 6);
        sViewsWithIds.put(Id.pin_first_button, 7);
        sViewsWithIds.put(Id.pin_second_button, 8);
        sViewsWithIds.put(Id.pin_image, 9);
    }

    public PinEntryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one past the highest index used (9, pin_image). A new slot must raise this value.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Starts at -1, with all bits set, so the binding is dirty until the first executeBindings().
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    public PinEntryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The cast types and the argument order are set by PinEntryBinding's constructor. For
        // example, bindings[9], the image, comes first, even though its id is listed last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.belvavik.android.presentation.views.BelvavikButton) bindings[7]
            , (com.belvavik.android.presentation.views.BelvavikButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.belvavik.android.presentation.views.PinEntryEditText) bindings[5]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[6]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root is registered before invalidateAll, so the rebind that super.requestRebind() asks for has a root to
        // work on.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    public void invalidateAll() {
        // Marks the binding dirty under the lock, then asks for a rebind through super.requestRebind().
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        super.requestRebind();
    }
}
