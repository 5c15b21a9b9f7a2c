/*
 * Holds a single title text view, found and passed in by a concrete subclass, as a final field for
 * the data-binding base class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final CustomFontText titleText;

    public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFontText titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
