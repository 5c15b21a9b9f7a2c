/*
 * Binds one model object to the empty-item layout's text view through the library's
 * change-tracking cycle. setModel registers the model in observer slot 0 and sets dirty bit 0x1. A
 * whole-object change reported through onFieldChange sets the same bit, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits under the lock and resets the title text when
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.bank.BaseBankItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyItemBindingImpl extends EmptyItemBinding  {

    /**
     * No id map is needed: both views are located through layout tags, which the constructor
     * clears afterwards.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final com.belvavik.android.presentation.views.CustomFontText titleText;

    public EmptyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the title view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public EmptyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which updateRegistration(0, ...) uses for the model.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (com.belvavik.android.presentation.views.CustomFontText) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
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
        // Variable id 21 is the model. Any other id returns false, so callers can tell the value
        // was not accepted.
        if (21 == variableId) {
            setModel((BaseBankItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    public final boolean onChangeModel(BaseBankItem Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Field id 0 is the library's signal that the whole object changed. A change to a
                // single named property leaves the flags alone and returns false.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public void setModel(BaseBankItem Model) {
        // Registering in slot 0 replaces any earlier model, so only the latest one is observed.
        updateRegistration(0, Model);
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during the pass
            // sets its bit again and is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits. For example, a fresh invalidateAll (0x2) and a model change (0x1)
        // each reach the setText call.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel((BaseBankItem) object, fieldId);
    }
}
