package X1;

import androidx.databinding.InverseBindingListener;

/** androidx.databinding.InverseBindingListener whose onChange the binding classes write as a(). */
public interface g_2 extends InverseBindingListener {
    void a();

    @Override
    default void onChange() {
        a();
    }
}
