/*
 * Abstract data binding base that holds two buttons and a message text as final fields. A subclass
 * such as FooterBinding casts them out of its bindings array and passes them here. The local field
 * count goes on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {
    public final BelvavikButton positiveButton;
    public final BelvavikButton negativeButton;
    public final CustomFontText messageText;

    public ButtonTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BelvavikButton positiveButton
            , BelvavikButton negativeButton
            , CustomFontText messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }
}
