/*
 * Concrete binding for the settings layout with an action bar and three switches. mapBindings
 * collects five slots. The second constructor feeds slots 1 to 4 to SettingsActionBarBinding and
 * keeps slot 0 as the root LinearLayout. The binding registers itself on the root before marking
 * itself dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.SettingsSwitchView;

import app.di.Id;

public class SettingsSwitchBinding extends SettingsActionBarBinding {

    /**
     * Switch IDs are numbered in reverse: switchThree is slot 2 and switchOne is slot 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(Id.actionBar, 1);
        viewIdMap.put(Id.switchThree, 2);
        viewIdMap.put(Id.switchTwo, 3);
        viewIdMap.put(Id.switchOne, 4);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public SettingsSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public SettingsSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered back to field order: slot 4 becomes switchOne, 3 switchTwo and 2
        // switchThree.
        super(bindingComponent, root, 0, (CustomActionBarView) bindings[1],
                (SettingsSwitchView) bindings[4],
                (SettingsSwitchView) bindings[3],
                (SettingsSwitchView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return true;
    }

}
