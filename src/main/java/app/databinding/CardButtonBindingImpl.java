/*
 * Builds the card binding from an inflated view tree. The view constructor gathers views into an
 * array through mapBindings and sViewsWithIds, and the array constructor casts them into the
 * parent's fields before invalidateAll requests a rebind. The dirty flags are the only state
 * shared by executeBindings and hasPendingBindings, and they are read and written under the
 * object's lock. executeBindings only clears them, since no view value is set from the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.di.Id;

import dialogs.BannerDialog;

import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardButtonBindingImpl extends CardButtonBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps a view id to its slot in the bindings array, where slot 0 is the root; Id.k3 lands
        // in slot 1 and becomes the icon, and Id.S lands in slot 2 and becomes the action button.
        sViewsWithIds.put(Id.k3, 1);
        sViewsWithIds.put(Id.S, 2);
    }
    // views
    @NonNull
    public final CardView mboundView0;

    public long mDirtyFlags = -1L;

    public CardButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public CardButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BelvavikButton) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is requested only after every field is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 here, not 0x1, unlike the bindings without variables. It is the only bit set, so
            // hasPendingBindings() still reports true.
            mDirtyFlags = 0x2L;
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
        // Only variable id 34 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (34 == variableId) {
            setItem((BannerDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BannerDialog Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
