/*
 * Builds the icon-and-label binding. mapBindings places the root in slot 0 and the two mapped
 * views in slots 1 and 2, and the array constructor casts them into the parent's fields before
 * invalidateAll requests a rebind. executeBindings sets no view values and only clears the dirty
 * flags, which are read and written under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextBindingImpl extends IconTextBinding2  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.k3, 1);
        // Id.e9 maps to slot 2, which the array constructor casts to CustomFontText and passes on
        // as the label.
        sViewsWithIds.put(Id.e9, 2);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * All bits are set at the start, so hasPendingBindings() is true before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public IconTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (CustomFontText) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root; setRootTag then stores this binding on
        // the root view so it can be fetched from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any set bit counts, so after executeBindings clears the flags to 0 this returns
            // false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
