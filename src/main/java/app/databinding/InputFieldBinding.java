/*
 * Concrete data binding for the input form: it maps the root and seven child views into an
 * eight-slot array and passes the children to InputFormBinding2. It declares no variables and
 * observes nothing, so its flag word only marks that a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.Id;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete input form. It has no variables, so executeBindings() only clears the flags.
 */
public class InputFieldBinding extends InputFormBinding2 {

    /**
     * Maps each child id to its slot in the array built by mapBindings(); slot 0 is the root,
     * which is why eight slots are requested.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(Id.messageText, 1);
        sparseIntArray.put(Id.inputLabel, 2);
        sparseIntArray.put(Id.inputLayout, 3);
        sparseIntArray.put(Id.inputEdit, 4);
        sparseIntArray.put(Id.secondaryButton, 5);
        sparseIntArray.put(Id.primaryButton, 6);
        sparseIntArray.put(Id.inputImage, 7);
    }

    public InputFieldBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    public InputFieldBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The casts reorder slots into the parent's parameter order: image 7, primary button 6,
        // secondary button 5, edit text 4, input layout 3, then the message in slot 1 as errorText
        // and the label in slot 2 as labelText. The 0 is the count of observed fields.
        super(dataBindingComponent, view, 0, (ImageView) objArr[7], (BelvavikButton) objArr[6], (BelvavikButton) objArr[5], (TextInputEditText) objArr[4], (TextInputLayout) objArr[3], (CustomFontText) objArr[1], (AppCompatTextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts every id and ignores the value, so no variable set here reaches the views.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used; it keeps hasPendingBindings() true until the next
            // executeBindings().
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observables are registered, so no field change is ever reported as handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
