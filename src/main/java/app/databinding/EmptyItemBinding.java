package app.databinding;

import android.view.View;

/**
 * Binding with no stored views; all state lives in the subclass.
 */
public abstract class EmptyItemBinding extends X1.n_2 {

    public EmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
