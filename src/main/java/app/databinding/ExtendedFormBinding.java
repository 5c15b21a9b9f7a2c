/*
 * Binds the form layout's root LinearLayout, 36 more views and two included layouts to the fields
 * of FormLayoutBinding. sViewsWithIds gives each view id a slot in the array that mapBindings
 * fills. The three-argument constructor casts those slots in the order in which the superclass
 * constructor declares its parameters. mDirtyFlags is held under the instance lock: requestRebind
 * sets it to 1, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import androidx.databinding.DataBindingComponent;

public class ExtendedFormBinding extends FormLayoutBinding {
    /**
     * Slots run from 1 to 38 with no gaps, and slot 0 is kept for the root. A new id needs the
     * next free slot, a larger array size in the constructor below, and a cast at the right
     * parameter position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;

    // view ids and their slots in the bindings array
    static {
        sViewsWithIds.put(Id.form_second_included, 1);
        sViewsWithIds.put(Id.form_first_included, 2);
        sViewsWithIds.put(Id.form_second_panel, 3);
        sViewsWithIds.put(Id.form_action_button, 4);
        sViewsWithIds.put(Id.form_thirteenth_text, 5);
        sViewsWithIds.put(Id.form_fifteenth_text, 6);
        sViewsWithIds.put(Id.form_fourteenth_text, 7);
        sViewsWithIds.put(Id.form_seventh_row, 8);
        sViewsWithIds.put(Id.form_first_text, 9);
        sViewsWithIds.put(Id.form_eleventh_text, 10);
        sViewsWithIds.put(Id.form_bottom_layout, 11);
        sViewsWithIds.put(Id.form_recycler_view, 12);
        sViewsWithIds.put(Id.form_header_layout, 13);
        sViewsWithIds.put(Id.form_fourth_text, 14);
        sViewsWithIds.put(Id.form_footer_layout, 15);
        sViewsWithIds.put(Id.form_sixth_text, 16);
        sViewsWithIds.put(Id.form_first_panel, 17);
        sViewsWithIds.put(Id.form_second_icon, 18);
        sViewsWithIds.put(Id.form_third_row, 19);
        sViewsWithIds.put(Id.form_second_row, 20);
        sViewsWithIds.put(Id.form_fifth_text, 21);
        sViewsWithIds.put(Id.form_fifth_row, 22);
        sViewsWithIds.put(Id.form_first_input, 23);
        sViewsWithIds.put(Id.form_twelfth_text, 24);
        sViewsWithIds.put(Id.form_fourth_row, 25);
        sViewsWithIds.put(Id.form_second_input, 26);
        sViewsWithIds.put(Id.form_eighth_row, 27);
        sViewsWithIds.put(Id.form_second_text, 28);
        sViewsWithIds.put(Id.form_third_text, 29);
        sViewsWithIds.put(Id.form_sixth_row, 30);
        sViewsWithIds.put(Id.form_seventh_text, 31);
        sViewsWithIds.put(Id.form_tenth_text, 32);
        sViewsWithIds.put(Id.form_first_row, 33);
        sViewsWithIds.put(Id.form_ninth_text, 34);
        sViewsWithIds.put(Id.form_eighth_text, 35);
        sViewsWithIds.put(Id.form_first_icon, 36);
        sViewsWithIds.put(Id.form_third_icon, 37);
        sViewsWithIds.put(Id.form_secondary_button, 38);
    }

    public ExtendedFormBinding(DataBindingComponent bindingComponent, View root) {
        // 39 is slot 0 for the root plus the 38 id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }

    /**
     * This field is declared between the constructors, but its initializer still runs right after
     * the superclass constructor returns in the three-argument constructor. requestRebind at the
     * end of that constructor then sets it to 1.
     */
    public long mDirtyFlags = -1;

    public ExtendedFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow FormLayoutBinding's parameter order, not slot order. For example,
        // Id.form_first_input maps to slot 23, which is cast to AppCompatEditText, passed as
        // firstInput and stored in editTextMisliPoint. Swapping two casts of the same type still
        // compiles but binds the wrong views. Slots 2 and 1 hold the roots of included layouts;
        // each is wrapped by its bind method, or passed as null when the slot is empty.
        super(bindingComponent, root, 0
                , (CustomFontButton) bindings[4]
                , (AppCompatButton) bindings[38]
                , (AppCompatEditText) bindings[23]
                , (AppCompatEditText) bindings[26]
                , (AppCompatImageView) bindings[36]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[37]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[15]
                , bindings[2] != null ? ButtonRowBinding.bind((View) bindings[2]) : null
                , bindings[1] != null ? DetailsPanelBinding2.bind((View) bindings[1]) : null
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[27]
                , (RecyclerView) bindings[12]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[3]
                , (CustomFontText) bindings[9]
                , (CustomFontText) bindings[28]
                , (CustomFontText) bindings[29]
                , (CustomFontText) bindings[14]
                , (CustomFontText) bindings[21]
                , (CustomFontText) bindings[16]
                , (CustomFontText) bindings[31]
                , (CustomFontText) bindings[35]
                , (CustomFontText) bindings[34]
                , (CustomFontText) bindings[32]
                , (CustomFontText) bindings[10]
                , (CustomFontText) bindings[24]
                , (CustomFontText) bindings[5]
                , (CustomFontText) bindings[7]
                , (CustomFontText) bindings[6]);
        // Slot 0 is the root of the mapped layout. Its plain tag is cleared, and setRootTag then
        // records this binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void requestRebind() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true. The lock orders this write
            // with the reads and the reset in the other methods, and the base class then takes
            // over the request.
            mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, so hasPendingBindings returns false until the next
            // requestRebind or invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the value is 1, so this returns true. After executeBindings
            // it is 0, and the method falls through to false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call. The superclass was given a local field count of 0, so no
        // local fields are registered whose changes could reach this method.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Delegates to requestRebind, so invalidating and requesting a rebind have the same effect
        // here.
        requestRebind();
    }
}
