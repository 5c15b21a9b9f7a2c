/*
 * Exposes the data-binding library's default component through one static call; it is null until
 * one is set with DataBindingUtil.setDefaultComponent.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/** androidx.databinding.DataBindingUtil's default component under the name the binding bases call. */
public final class BindingSetup {
    private BindingSetup() {
    }

    /** {@link DataBindingUtil#getDefaultComponent()} */
    public static DataBindingComponent defaultComponent() {
        return DataBindingUtil.getDefaultComponent();
    }
}
