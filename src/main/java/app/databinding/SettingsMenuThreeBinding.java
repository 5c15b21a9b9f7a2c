/*
 * Maps the root LinearLayout and the three menu buttons of the settings layout into a four-slot
 * array and hands the buttons to SettingsMenuBinding. invalidateAll() leaves one pending bit that
 * the first executeBindings() pass clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.di.Id;

import com.belvavik.android.presentation.views.SettingsMenuButtonView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete three-button settings menu. No variables, so executeBindings() only clears the flags.
 */
public class SettingsMenuThreeBinding extends SettingsMenuBinding {

    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots are numbered third, first, second; the constructor undoes this order when it calls
        // super().
        sparseIntArray.put(Id.settingsThirdButton, 1);
        sparseIntArray.put(Id.settingsFirstButton, 2);
        sparseIntArray.put(Id.settingsSecondButton, 3);
    }

    public SettingsMenuThreeBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    public SettingsMenuThreeBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Example: slot 2 holds settingsFirstButton and becomes firstButton, slot 3 becomes
        // secondButton and slot 1 becomes thirdButton.
        super(dataBindingComponent, view, 0, (SettingsMenuButtonView) objArr[2], (SettingsMenuButtonView) objArr[3], (SettingsMenuButtonView) objArr[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any id without storing the value.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used; it marks a pass as pending for hasPendingBindings().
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
