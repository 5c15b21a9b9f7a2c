/*
 * Gives binding classes a base whose helpers forward one-to-one to ViewDataBinding, adding no
 * behaviour of their own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * androidx.databinding.ViewDataBinding under the name some binding classes extend, with the members
 * they call under their names; each one forwards to the member it stands for.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount sizes ViewDataBinding's table of observed fields, so it must equal the
        // number of fields the subclass watches.
        super(bindingComponent, root, localFieldCount);
    }

    /** {@link ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)} */
    protected static <T extends ViewDataBinding> T inflateBinding(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal is generic, so the inflated binding comes back as whatever T the caller
        // expects, through an unchecked cast.
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /** {@link ViewDataBinding#setRootTag(View)} */
    protected void bindRoot(View view) {
        setRootTag(view);
    }

    /** {@link ViewDataBinding#requestRebind()} (the library's, also where a binding class redeclares it) */
    protected void scheduleRebind() {
        super.requestRebind();
    }
}
