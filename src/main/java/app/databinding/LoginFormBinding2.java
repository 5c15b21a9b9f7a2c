/*
 * Pushes state from a BankAccountViewModel's form state into a two-input form: the primary
 * button's enabled flag and one text watcher on each input. setModel (bit 2), onChangeViewModel
 * (bit 1 for field 0, bit 4 for field 32) and invalidateAll (bit 8) record changes in mDirtyFlags.
 * executeBindings later takes and clears those bits and updates only the views they affect. The
 * form state is observed through slot 0, so its notifications come back through onFieldChange.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;

import app.bankaccount.BankAccountFormState;
import app.bankaccount.BankAccountViewModel;
import app.adapters.BankPropertyBindingAdapter;
import app.di.Id;

public class LoginFormBinding2 extends LoginFormBinding {
    /**
     * Maps the ids of views without binding expressions to their index in the twelve-slot array
     * built by mapBindings. Indexes 0 to 3 are absent because those views are found through their
     * binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds2;
    // Dirty bits: 1 form state, 2 view model, 4 form state property 32, 8 full rebind
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout3;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds2 = sparseIntArray;
        sparseIntArray.put(Id.action_bar, 4);
        sparseIntArray.put(Id.form_title, 5);
        sparseIntArray.put(Id.email_input_layout, 6);
        sparseIntArray.put(Id.password_input_layout, 7);
        sparseIntArray.put(Id.confirm_check_box, 8);
        sparseIntArray.put(Id.secondary_button, 9);
        sparseIntArray.put(Id.form_container, 10);
        sparseIntArray.put(Id.info_text, 11);
    }

    public LoginFormBinding2(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 12, null, sViewsWithIds2));
    }

    public LoginFormBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // These slot numbers must agree with sViewsWithIds2 and with the tagged views. A mismatch
        // shows up as a ClassCastException or as a view wired to the wrong field.
        super(component, view, 1, (CustomFontButton) bindings[9], (BelvavikButton) bindings[3], (MCheckBox) bindings[8],
                (CustomActionBarView) bindings[4], (CustomFontText) bindings[11], (ConstraintLayout) bindings[10],
                (TextInputEditText) bindings[1], (TextInputEditText) bindings[2], (TextInputLayout) bindings[6],
                (TextInputLayout) bindings[7], (TextView) bindings[5]);
        primaryButton.setTag(null);
        rootLayout3 = (ConstraintLayout) bindings[0];
        rootLayout3.setTag(null);
        emailInput.setTag(null);
        passwordInput.setTag(null);
        setRootTag(view);
        // Sets the full-rebind bit so the first executeBindings refreshes everything, even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        boolean enabled;
        Boolean submittable;
        TextWatcher emailWatcher;
        TextWatcher passwordWatcher;
        synchronized (this) {
            // Taking and zeroing the flags under one lock means a bit set by another thread during
            // this pass is kept for the next pass, not lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BankAccountViewModel vm = model;
        enabled = false;
        submittable = null;
        emailWatcher = null;
        passwordWatcher = null;

        // 15 covers all four bits, so any change recomputes the enabled state, while 11 leaves out
        // bit 4. Example: if only form-state field 32 changes, flags is 4; 4 & 15 is 4, so the
        // button updates, and 4 & 11 is 0, so the watchers stay as they are.
        long dirty = flags & 15L;
        if (dirty != 0L) {
            BankAccountFormState formState;
            if (vm != null) {
                formState = vm.getFormState();
            } else {
                formState = null;
            }
            // Re-registering on every dirty pass moves observation to the current form state, or
            // drops it when the model or its form state is null.
            updateRegistration(0, formState);

            if ((flags & 11L) != 0L && formState != null) {
                emailWatcher = formState.getIbanWatcher();
                passwordWatcher = formState.getNameWatcher();
            }

            if (formState != null) {
                submittable = formState.getSubmittable();
            }
            // safeUnbox turns a null submittable, including the no-form-state case, into false, so
            // the button ends up disabled.
            enabled = safeUnbox(submittable);
        }

        if (dirty != 0L) {
            primaryButton.setEnabled(enabled);
        }
        if ((flags & 11L) != 0L) {
            BankPropertyBindingAdapter.setTextWatcher(emailInput, emailWatcher);
            BankPropertyBindingAdapter.setTextWatcher(passwordInput, passwordWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((BankAccountFormState) observable, fieldId);
    }

    public final boolean onChangeViewModel(BankAccountFormState formState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(BankAccountViewModel viewModel) {
        model = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        // 35 is the variable id that setModel also announces. Any other id returns false, which
        // tells the caller the variable was not handled here.
        if (35 != fieldId) return false;
        setModel((BankAccountViewModel) value);
        return true;
    }
}
