/*
 * Concrete binding for four SettingsSwitchView views under a LinearLayout root, with one variable,
 * a ProfileViewModel. setVariable routes id 28 to setSettingsModel, which stores the model in the
 * superclass field. executeBindings reads nothing from that model and only clears the flags. The
 * constructor maps five views, passes the switches up in first-to-fourth order and calls
 * invalidateAll, which sets 0x2 and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;
import app.profile.ProfileViewModel;
import com.belvavik.android.presentation.views.SettingsSwitchView;

public class SettingsSwitchGroupBinding extends SettingsSwitchesBinding  {

    /**
     * Ids are listed fourth, second, first, third, so slots do not follow the switch numbering:
     * first is slot 3, second 2, third 4, fourth 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.settings_fourth_switch, 1);
        sViewsWithIds.put(Id.settings_second_switch, 2);
        sViewsWithIds.put(Id.settings_first_switch, 3);
        sViewsWithIds.put(Id.settings_third_switch, 4);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    // Property Setters
    @Override
    public void setSettingsModel(@Nullable ProfileViewModel SettingsModel) {
        this.settingsModel = SettingsModel;
    }

    public SettingsSwitchGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public SettingsSwitchGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing slots 3, 2, 4, 1 restores first-to-fourth order for the superclass.
        super(bindingComponent, root, 0,
            (SettingsSwitchView) bindings[3]
            , (SettingsSwitchView) bindings[2]
            , (SettingsSwitchView) bindings[4]
            , (SettingsSwitchView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces the initial -1 and keeps hasPendingBindings true until executeBindings
            // runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 28 returns false and leaves settingsModel unchanged.
        if (28 == variableId) {
            setSettingsModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
