/*
 * Keeps a DetailViewModel and an account form's four text fields and submit button in step, in
 * both directions. Model-to-view runs in executeBindings: setModel and onChangeModel raise bits in
 * mDirtyFlags, and the next pass calls only the getters whose masks match and pushes those values
 * into their views. View-to-model runs through four InverseBindingListeners, which the first pass
 * attaches as text watchers; each copies its view's text into one model setter. mDirtyFlags is the
 * shared state, and every read and write of it is guarded by synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.di.Id;
import app.profile.ProfileViewModel;
import app.detail.DetailViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AccountFormBinding extends FormBinding4  {

    /**
     * Maps the ids of the nine untagged layout views to their slots 6 to 14 in the array that
     * mapBindings fills; the tagged views in slots 0 to 5 are found by their tags, not through
     * this map.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
    viewIndexMap.put( Id.account_action_bar, 6);
    viewIndexMap.put( Id.account_first_container, 7);
    viewIndexMap.put( Id.account_first_input_layout, 8);
    viewIndexMap.put( Id.account_second_input_layout, 9);
    viewIndexMap.put( Id.account_secondary_button, 10);
    viewIndexMap.put( Id.account_first_caption, 11);
    viewIndexMap.put( Id.account_third_input_layout, 12);
    viewIndexMap.put( Id.account_second_container, 13);
    viewIndexMap.put( Id.account_second_caption, 14);
    }
    // views
    public final RelativeLayout rootLayout;
    // listeners
    public InverseBindingListener primaryTextListener = new InverseBindingListener() {
        // Reads emailInput's current text and stores it with setEmail; the watcher that
        // executeBindings attaches under flag 7 calls this when the text changes.
        @Override
        public void onChange() {
            // Inverse of model.email
            String modelEmail = null;
            modelEmail = TextViewBindingAdapter.getTextString(emailInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // Copying the field to a local lets the null check and the setter see the same
            // reference; with no model the edit is dropped, and a later setModel raises flag 0 and
            // overwrites the typed text with the model's value.
            DetailViewModel modelInstance = model;

            modelJavaLangObjectNull = (modelInstance) != (null);
            if (modelJavaLangObjectNull) {

                modelInstance.setEmail(((modelEmail)));
            }
        }
    };
    /**
     * Copies passwordInput's text into setMobileNumber; the same value comes back into
     * passwordInput through getMobileNumber under flag 2.
     */
    public InverseBindingListener secondaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password
            String modelPassword = null;
            modelPassword = TextViewBindingAdapter.getTextString(passwordInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            DetailViewModel modelInstance = model;

            modelJavaLangObjectNull = (modelInstance) != (null);
            if (modelJavaLangObjectNull) {

                modelInstance.setMobileNumber(((modelPassword)));
            }
        }
    };
    /**
     * Copies firstLabel's text into setOccupationTitle, which getOccupationTitle mirrors back into
     * firstLabel under flag 5.
     */
    public InverseBindingListener tertiaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.firstLabel
            String modelFirstLabel = null;
            modelFirstLabel = TextViewBindingAdapter.getTextString(firstLabel);
            // model != null
            boolean modelJavaLangObjectNull = false;
            DetailViewModel modelInstance = model;

            modelJavaLangObjectNull = (modelInstance) != (null);
            if (modelJavaLangObjectNull) {

                modelInstance.setOccupationTitle(((modelFirstLabel)));
            }
        }
    };
    /**
     * Copies confirmInput's text into setFullName, which getFullName mirrors back into
     * confirmInput under flag 3.
     */
    public InverseBindingListener quaternaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.confirmPassword
            String modelConfirmPassword = null;
            modelConfirmPassword = TextViewBindingAdapter.getTextString(confirmInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            DetailViewModel modelInstance = model;

            modelJavaLangObjectNull = (modelInstance) != (null);
            if (modelJavaLangObjectNull) {

                modelInstance.setFullName(((modelConfirmPassword)));
            }
        }
    };

    /**
     * Collects 15 views into slots 0 to 14, the tagged ones by tag and the rest through
     * viewIndexMap, and hands the array to the second constructor.
     */
    public AccountFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIndexMap));
    }
    /**
     * The 1 is passed on as the local field count; setModel registers the model as local field 0,
     * the only id onFieldChange handles. Each cast reads a fixed slot, so a view of another type
     * in that slot throws ClassCastException here.
     */
    public AccountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (BelvavikButton) bindings[5]
            , (AppCompatButton) bindings[10]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[1]
            , (CustomFontText) bindings[11]
            , (TextInputLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (CustomFontText) bindings[4]
            , (CustomFontText) bindings[14]
            , (CustomActionBarView) bindings[6]
            , (TextInputLayout) bindings[12]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[8]
            );
        // Clearing the tags on the tagged views (slots 0 to 5) happens before setRootTag(root), which runs
        // once all views are assigned.
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        // rootLayout is declared in this class rather than passed to super, so it is cast from
        // slot 0 here.
        this.rootLayout =  (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.confirmInput.setTag(null);
        setRootTag(root);

        // Runs last so the first pass of executeBindings() sees flag 7 and fills every view and installs the
        // text listeners.
        invalidateAll();
    }

    /**
     * Replaces every pending flag with flag 7 alone. Every mask in executeBindings() includes 0x80, so the next
     * pass refreshes all views.
     */
    public void invalidateAll() {
        // Plain assignment rather than OR, so when the constructor calls this it also replaces the
        // all-ones start value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before the next frame share one pass.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including flag 7 set by the constructor, so this returns
            // true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 27 is the listener and 37 the model; a wrong type throws ClassCastException
        // at the cast, while null passes the cast and reaches the setter. Any other id returns
        // false so the caller knows nothing was set.
        if (27 == variableId) {

            setListener( (ProfileViewModel) variable);
        }
        else if (37 == variableId) {

            setModel( (DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(ProfileViewModel listener) {
        // Only stores the listener. No dirty flag is raised, so nothing in executeBindings() reacts to a new
        // listener.
        this.listener = listener;
    }

    @Override
    public void setModel(DetailViewModel model) {
        // Registers the new model as local field 0, so its property changes arrive through
        // onFieldChange case 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            // Flag 0 is part of every read mask in executeBindings(), so a new model, or null, refreshes every
            // bound value.
            mDirtyFlags |= 0x1L;
        }
        // Announces id 37, the same id setVariable maps to the model, to observers of this
        // binding.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other local field returns false, which
        // tells the caller no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(DetailViewModel model, int fieldId) {
        // Field id 0 marks the whole model changed and raises flag 0, which every read mask
        // includes. Each other known id raises one flag that feeds one view: id 20 raises 0x10,
        // which passes only the 0x91 checks, so the next pass calls getEmail and resets emailInput
        // while every other view is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown field ids raise no flag and return false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a flag raised by another thread during this pass
        // is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String modelConfirmPassword = null;
        // These defaults are what the views receive when model is null: null text in all four
        // fields and a disabled submit button.
        boolean modelSubmitEnabled = false;
        java.lang.String modelPassword = null;
        java.lang.String modelFirstLabel = null;
        java.lang.String modelEmail = null;
        // model
        DetailViewModel model = this.model;

        // 0xfd covers flags 0 and 2 to 7, so any raised flag other than 0x2 enters the getter
        // block.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Each read mask is flag 0 (whole model) plus flag 7 (invalidateAll) plus the one
            // property flag for that view; 0x89 is 0x1 + 0x8 + 0x80, so getFullName runs for a new
            // model, a full invalidation or a change to its own property.
            if ((dirtyFlags & 0x89L) != 0) {
                if (model != null) {
                    modelConfirmPassword = model.getFullName();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (model != null) {
                    modelFirstLabel = model.getOccupationTitle();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    modelSubmitEnabled = model.isSubmitEnabled();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (model != null) {
                    modelPassword = model.getMobileNumber();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (model != null) {
                    modelEmail = model.getEmail();
                }
            }
        }
        // Writes use the same masks as the reads, so a view is only touched when its value was
        // just read; after setModel alone (0x1) all five reads and writes run but the watcher
        // block below does not.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.submitButton.setEnabled(modelSubmitEnabled);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, modelEmail);
        }
        // Watchers are attached only when flag 7 is set, normally on the first pass after
        // construction; passes triggered by setModel or property changes leave the existing
        // watchers in place.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, primaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, secondaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.firstLabel, null, null, null, tertiaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, quaternaryTextListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, modelPassword);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.firstLabel, modelFirstLabel);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.confirmInput, modelConfirmPassword);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 2 (0x4L): model.password
        flag 3 (0x8L): model.confirmPassword
        flag 4 (0x10L): model.email
        flag 5 (0x20L): model.firstLabel
        flag 6 (0x40L): model.submitEnabled
        flag 7 (0x80L): set by invalidateAll
    flag mapping end*/
}
