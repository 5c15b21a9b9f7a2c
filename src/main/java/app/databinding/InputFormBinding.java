/*
 * Concrete binding for the form dialog layout. A static table assigns twelve child ids to slots 1
 * to 12, the data binding library fills a 13-slot array from the inflated hierarchy, and the
 * constructor casts each slot into the matching field of DialogFormBinding, with slot 0 becoming
 * the container. The binding carries one variable, the form view model, which setVariable accepts
 * under a single id and stores through setViewModel. No expressions are bound, so executeBindings
 * only clears the dirty mask that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.Id;
import app.viewmodel.FormViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InputFormBinding extends DialogFormBinding {

    /**
     * Each slot must match the index read in the constructor; for example login_button is slot 12
     * and becomes loginButton, and back_button is slot 8 and becomes backButton.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.collapsing_toolbar_layout, 1);
        sViewsWithIds.put(Id.form_container, 2);
        sViewsWithIds.put(Id.toolbar_category_title, 3);
        sViewsWithIds.put(Id.password_layout, 4);
        sViewsWithIds.put(Id.text_input_email_field, 5);
        sViewsWithIds.put(Id.lay_password_field, 6);
        sViewsWithIds.put(Id.text_input_password_field, 7);
        sViewsWithIds.put(Id.back_button, 8);
        sViewsWithIds.put(Id.lay_email_field, 9);
        sViewsWithIds.put(Id.text_input_repeat_password_field, 10);
        sViewsWithIds.put(Id.close_button, 11);
        sViewsWithIds.put(Id.login_button, 12);
    }
    /**
     * Any non-zero value means a rebind is pending; the constructor replaces the initial -1 with 2
     * through invalidateAll.
     */
    public long dirtyFlags = -1L;

    public InputFormBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: index 0 for the root container plus the twelve ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public InputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (CustomIconButton) bindings[8]
            , (CustomIconButton) bindings[11]
            , (CustomActionBarView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[6]
            , (BelvavikButton) bindings[12]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[10]
            , (CustomFontText) bindings[3]
            );
        // The container is slot 0, the root of the layout, so its tag is cleared before setRootTag
        // links this binding to root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the model id; any other id leaves the binding untouched and makes
        // the method return false.
        boolean variableSet = true;
        // 35 is the variable id handled by setViewModel
        if (35 == variableId) {
            setViewModel((FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FormViewModel ViewModel) {
        // Only stores the reference; the dirty mask is left as it is.
        this.viewModel = ViewModel;
    }

    public void invalidateAll() {
        // The write happens under the object lock shared with executeBindings and
        // hasPendingBindings, after which a rebind is requested from the library.
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, right after construction the mask is 2, so this returns true; once
        // executeBindings has run the mask is 0 and this returns false.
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

}
