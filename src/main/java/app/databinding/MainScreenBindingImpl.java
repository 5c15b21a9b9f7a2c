/*
 * Builds the main-screen binding under a ConstraintLayout root. mapBindings fills a ten-slot array
 * from sViewsWithIds, and the array constructor casts each slot into the parent's fields before
 * invalidateAll requests the first rebind. The only state is the dirty-flag word, guarded by the
 * object's lock. executeBindings clears it without touching any view, and hasPendingBindings
 * reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainScreenBindingImpl extends MainScreenBinding4  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.M7, 1);
        sViewsWithIds.put(Id.N, 2);
        // Slot 0 is kept for the root, so numbering starts at 1; Id.dd in slot 3 becomes
        // eventTitle and Id.pd in slot 5 becomes eventDate.
        sViewsWithIds.put(Id.dd, 3);
        sViewsWithIds.put(Id.q5, 4);
        sViewsWithIds.put(Id.pd, 5);
        sViewsWithIds.put(Id.A8, 6);
        sViewsWithIds.put(Id.h7, 7);
        sViewsWithIds.put(Id.V3, 8);
        sViewsWithIds.put(Id.L2, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Field initialisers run after the parent constructor returns, and the constructor's
     * invalidateAll overwrites this with 0x1 right away.
     */
    public long mDirtyFlags = -1L;

    public MainScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the nine mapped entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public MainScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (CustomFontButton) bindings[2]
            , (EmptyStateViewWithCallToAction) bindings[9]
            , (AppCompatImageView) bindings[8]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (BaseTabLayout) bindings[6]
            , (CustomFontText) bindings[3]
            , (CustomFontText) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true; 0x1 is the only bit this binding
            // sets.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
