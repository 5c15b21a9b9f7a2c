/*
 * Binds a form layout with three text inputs, each with an icon button, plus a title, an info text
 * and a main button. The views are found by id and passed to EditProfileBinding. A ListItem can be
 * set as variable 7, but the binding has no expressions, so executeBindings only clears the dirty
 * bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.Id;
import app.list.ListItem;

public class EditFormBinding extends EditProfileBinding  {

    /**
     * Fourteen ids map to slots 1 to 14 of the fifteen-slot array. Slot 0 is the root, which is
     * passed to the base as a RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.editFormActionBar, 1);
        sViewsWithIds.put(Id.editFormFieldsLayout, 2);
        sViewsWithIds.put(Id.editFormTitle, 3);
        sViewsWithIds.put(Id.editFormFirstInputLayout, 4);
        sViewsWithIds.put(Id.editFormFirstInput, 5);
        sViewsWithIds.put(Id.editFormInfoText, 6);
        sViewsWithIds.put(Id.editFormFirstIconButton, 7);
        sViewsWithIds.put(Id.editFormSecondInputLayout, 8);
        sViewsWithIds.put(Id.editFormSecondInput, 9);
        sViewsWithIds.put(Id.editFormSecondIconButton, 10);
        sViewsWithIds.put(Id.editFormThirdInputLayout, 11);
        sViewsWithIds.put(Id.editFormThirdInput, 12);
        sViewsWithIds.put(Id.editFormThirdIconButton, 13);
        sViewsWithIds.put(Id.editFormButton, 14);
    }

    public EditFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. Each cast must match the view type at its slot, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (BelvavikButton) bindings[14]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[12]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[11]
            , (RelativeLayout) bindings[0]
            , (CustomActionBarView) bindings[1]
            , (LinearLayout) bindings[2]
            , (CustomIconButton) bindings[7]
            , (CustomIconButton) bindings[10]
            , (CustomIconButton) bindings[13]
            , (AppCompatTextView) bindings[6]
            , (CustomFontText) bindings[3]
            );
        // Clears the binding tag on the inherited formContainer after lookup. setRootTag then
        // links the root view to this binding.
        this.formContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here. Any nonzero value keeps hasPendingBindings true
                // until the next executeBindings.
                mDirtyFlags = 0x2L;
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
        // Variable id 7 is routed to setViewModel and must be a ListItem; any other id returns
        // false.
        if (7 == variableId) {
            setViewModel((ListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ListItem ViewModel) {
        // Only stores the item in the inherited field. No dirty bit is set and no rebind is
        // requested, and executeBindings reads nothing, so no view changes from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Clears the bits under the lock without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
