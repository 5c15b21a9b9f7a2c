package Y1;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** androidx.databinding.adapters.TextViewBindingAdapter under the short names the binding classes call. */
public final class c_2 {
    private c_2() {
    }

    /** {@link TextViewBindingAdapter#getTextString(TextView)} */
    public static String a(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    /** {@link TextViewBindingAdapter#setText(TextView, CharSequence)} */
    public static void c(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** {@link TextViewBindingAdapter#setTextWatcher} */
    public static void d(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
            TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
            InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
