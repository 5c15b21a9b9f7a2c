package X1;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/** androidx.databinding.DataBindingUtil under the short name the binding classes call. */
public final class f_2 {
    private f_2() {
    }

    /** {@link DataBindingUtil#getDefaultComponent()} */
    public static DataBindingComponent g() {
        return DataBindingUtil.getDefaultComponent();
    }
}
