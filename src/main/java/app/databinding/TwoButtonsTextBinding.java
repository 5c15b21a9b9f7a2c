/*
 * Concrete data binding for a dialog with a message and two buttons: it maps the root and three
 * children into a four-slot array and passes the children to DialogBinding. invalidateAll() marks
 * one pending pass, and executeBindings() only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog layout with a message and two buttons. No variables, so executeBindings() only clears the flags.
 */
public class TwoButtonsTextBinding extends DialogBinding {

    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 3 are message, first button, second button. Slot 0 is the root, which is why
        // mapBindings() is asked for 4 slots.
        sparseIntArray.put(Id.messageText, 1);
        sparseIntArray.put(Id.dialogFirstButton, 2);
        sparseIntArray.put(Id.dialogSecondButton, 3);
    }

    public TwoButtonsTextBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    public TwoButtonsTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Passes the first button from slot 2, the second button from slot 3 and the message from
        // slot 1, in that order.
        super(dataBindingComponent, view, 0, (BelvavikButton) objArr[2], (BelvavikButton) objArr[3], (CustomFontText) objArr[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any id is accepted and the value ignored.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 from the constructor with 1, the only bit used, so
            // hasPendingBindings() stays true until the next executeBindings().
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
        // Nothing is observed here, so field changes are never reported as handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
