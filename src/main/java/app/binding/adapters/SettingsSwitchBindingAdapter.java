/*
 * Connects a SettingsSwitchView's checked state to data binding both ways: the setter writes model
 * changes to the view, and setListeners chains the caller's listener with the binding's inverse
 * listener so user changes flow back to the model.
 */
package app.binding.adapters;

import androidx.databinding.InverseBindingListener;

import com.belvavik.android.presentation.views.SettingsSwitchView;

/** Two-way binding of a SettingsSwitchView's checked state. */
public final class SettingsSwitchBindingAdapter {
    private SettingsSwitchBindingAdapter() {
    }

    public static boolean isChecked(SettingsSwitchView view) {
        return view.getChecked();
    }

    /** Sets the state only when it differs, so that a two-way binding does not loop. */
    public static void setChecked(SettingsSwitchView view, boolean checked) {
        if (view.getChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** Hands each change to the listener and then to the binding's inverse listener. */
    public static void setListeners(SettingsSwitchView view, SettingsSwitchView.ChangeListener listener,
            InverseBindingListener checkedAttrChanged) {
        // Without an inverse listener the caller's listener, which may be null, is installed
        // directly.
        if (checkedAttrChanged == null) {
            view.setChangeListener(listener);
        } else {
            view.setChangeListener(() -> {
                if (listener != null) {
                    listener.onChanged();
                }
                // Runs after the caller's listener, so the binding is told of the change last.
                checkedAttrChanged.onChange();
            });
        }
    }
}
