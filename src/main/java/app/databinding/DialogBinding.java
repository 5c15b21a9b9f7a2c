/*
 * Abstract data binding for the dialog layout that exposes two buttons and a message text. The
 * static inflate methods inflate that layout through the data binding framework. The framework
 * builds the concrete binding class for the layout, which is returned cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;

public abstract class DialogBinding extends ViewDataBinding {
    public final BelvavikButton positiveButton;
    public final BelvavikButton negativeButton;
    public final CustomFontText messageText;

    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BelvavikButton positiveButton
            , BelvavikButton negativeButton
            , CustomFontText messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result of this call is discarded; the overload below receives null as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because the framework creates the binding class for the dialog layout
        // resource.
        return (DialogBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.dialog, root, attachToRoot, component);
    }
}
