/*
 * Concrete binding for the registration form layout. The root is a coordinator layout that holds
 * an action bar, an image, seven text inputs with their wrapping layouts, four info views, three
 * check boxes, several text views and buttons. A static table gives each of 33 child ids a slot
 * from 1 to 33. The data binding library fills a 34-slot array from the inflated hierarchy with
 * the root in slot 0, and the constructor casts the slots in the argument order of
 * RegisterFormBinding. The binding has no variables or observed fields, so its only state is the
 * dirty mask, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;
import com.belvavik.android.presentation.views.RegisterFormInfoView;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RegisterFormBinding2 extends RegisterFormBinding {

    /**
     * The slots follow no visual order, so any change to the layout's ids must be mirrored both
     * here and in the index used in the constructor; for example register_button is slot 29 and
     * register_first_check_box is slot 28.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.register_action_bar, 1);
        sViewsWithIds.put(Id.register_first_container, 2);
        sViewsWithIds.put(Id.register_image, 3);
        sViewsWithIds.put(Id.register_second_container, 4);
        sViewsWithIds.put(Id.register_third_input_layout, 5);
        sViewsWithIds.put(Id.register_third_edit_text, 6);
        sViewsWithIds.put(Id.register_fifth_input_layout, 7);
        sViewsWithIds.put(Id.register_fifth_edit_text, 8);
        sViewsWithIds.put(Id.register_first_info_view, 9);
        sViewsWithIds.put(Id.register_seventh_input_layout, 10);
        sViewsWithIds.put(Id.register_seventh_edit_text, 11);
        sViewsWithIds.put(Id.register_second_info_view, 12);
        sViewsWithIds.put(Id.register_first_input_layout, 13);
        sViewsWithIds.put(Id.register_first_edit_text, 14);
        sViewsWithIds.put(Id.register_second_input_layout, 15);
        sViewsWithIds.put(Id.register_second_edit_text, 16);
        sViewsWithIds.put(Id.register_fourth_input_layout, 17);
        sViewsWithIds.put(Id.register_fourth_edit_text, 18);
        sViewsWithIds.put(Id.register_text, 19);
        sViewsWithIds.put(Id.register_fourth_info_view, 20);
        sViewsWithIds.put(Id.register_layout, 21);
        sViewsWithIds.put(Id.register_sixth_input_layout, 22);
        sViewsWithIds.put(Id.register_sixth_edit_text, 23);
        sViewsWithIds.put(Id.register_icon_button, 24);
        sViewsWithIds.put(Id.register_third_info_view, 25);
        sViewsWithIds.put(Id.register_third_check_box, 26);
        sViewsWithIds.put(Id.register_second_check_box, 27);
        sViewsWithIds.put(Id.register_first_check_box, 28);
        sViewsWithIds.put(Id.register_button, 29);
        sViewsWithIds.put(Id.register_second_text_view, 30);
        sViewsWithIds.put(Id.register_third_text_view, 31);
        sViewsWithIds.put(Id.register_fourth_text_view, 32);
        sViewsWithIds.put(Id.register_first_text_view, 33);
    }
    // views
    public final CoordinatorLayout rootView;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; zero means no pending work.
     */
    public long dirtyFlags = -1L;

    public RegisterFormBinding2(DataBindingComponent bindingComponent, View root) {
        // Thirty-four slots cover the root at index 0 and the highest slot in the table, 33.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }
    public RegisterFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is fixed by the superclass constructor, not by slot number. For
        // example, the first input layout argument is bindings[13], the first edit text is
        // bindings[14], and the four text views take slots 33, 30, 31 and 32 in that order. If
        // either list is reordered without the other, views are assigned to the wrong fields or
        // the casts fail.
        super(bindingComponent, root, 0
            , (CustomActionBarView) bindings[1]
            , (BelvavikButton) bindings[29]
            , (CustomIconButton) bindings[24]
            , (MCheckBox) bindings[28]
            , (MCheckBox) bindings[27]
            , (MCheckBox) bindings[26]
            , (TextInputEditText) bindings[14]
            , (TextInputEditText) bindings[16]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[18]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[23]
            , (TextInputEditText) bindings[11]
            , (AppCompatImageView) bindings[3]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[17]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[22]
            , (TextInputLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (RegisterFormInfoView) bindings[9]
            , (RegisterFormInfoView) bindings[12]
            , (RegisterFormInfoView) bindings[25]
            , (RegisterFormInfoView) bindings[20]
            , (RelativeLayout) bindings[21]
            , (CustomFontText) bindings[19]
            , (AppCompatTextView) bindings[33]
            , (AppCompatTextView) bindings[30]
            , (AppCompatTextView) bindings[31]
            , (AppCompatTextView) bindings[32]
            );
        // The root coordinator layout comes from slot 0 because the table has no entry for it.
        this.rootView = (CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that hasPendingBindings() reports pending work from the start.
        invalidateAll();
    }

    /**
     * The check in hasPendingBindings tests only for non-zero, so any non-zero value here marks
     * pending work; the lock makes this write visible to the other synchronized methods.
     */
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clears every flag under the same lock that invalidateAll() and hasPendingBindings() use.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, right after construction this returns true, and after executeBindings it
        // returns false until invalidateAll runs again.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


}
