/*
 * Concrete binding for the date picker layout. The static idToIndex table tells mapBindings where
 * to place each found view in a six-slot array, and the constructor passes those slots to the base
 * class fields. It binds no variables and observes nothing, so its dirty flag only records that a
 * pass is due, and executeBindings() just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.datepicker.STDatePickerView;

import app.di.Id;
import androidx.databinding.DataBindingComponent;

public class DatePickerBindingImpl extends DatePickerBinding {

    /**
     * Indexes 1 to 5 are taken by the ids below. The constructor reads index 0 as the root
     * container, which is why mapBindings is asked for 6 slots.
     */
    public static final SparseIntArray idToIndex;
    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(Id.datePickerTitleText, 1);
        idToIndex.put(Id.datePickerView, 2);
        idToIndex.put(Id.datePickerFirstButton, 3);
        idToIndex.put(Id.datePickerSecondButton, 4);
        idToIndex.put(Id.datePickerCloseImage, 5);
    }

    public final LinearLayout container;

    /**
     * Starts at -1, so hasPendingBindings() reports true even before the constructor's
     * invalidateAll() sets the flag to 1.
     */
    public long dirtyFlags = -1L;

    public DatePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, idToIndex));
    }

    public DatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The array slots must match idToIndex: slot 5 is the close image, slots 3 and 4 are the
        // buttons, 2 is the picker and 1 is the title. The local field count is 0 because nothing
        // is observed.
        super(bindingComponent, root, 0, (AppCompatImageView) objects[5], (AppCompatButton) objects[3]
                , (AppCompatButton) objects[4], (STDatePickerView) objects[2], (CustomFontText) objects[1]
                );
        this.container = (LinearLayout) objects[0];
        // Clears the container's tag once the view has been taken from the array. setRootTag then
        // links the root view to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 and calls super.requestRebind() to request a pass. The flag stays set until
     * executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldChangeId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }
}
