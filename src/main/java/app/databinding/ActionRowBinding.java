/*
 * Holds typed references to the three views of an action row and inflates that row through the
 * data binding library, which returns a concrete subclass as this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvavik.android.presentation.views.CustomIconButton;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding {
    public final CustomIconButton actionButton;

    public final RelativeLayout rowLayout;

    public final AppCompatTextView titleText;

    /**
     * Stores the views a subclass has already found in the inflated tree; _localFieldCount tells
     * the base class how many observable fields it will track.
     */
    public ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            CustomIconButton actionButton, RelativeLayout rowLayout,
                            AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
    }

    public static ActionRowBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActionRowBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot,
                                           Object bindingComponent) {
        // inflateInternal inflates the action_row resource and attaches it to root only when
        // attachToRoot is true; the cast throws ClassCastException if that resource is bound by a
        // class that is not an ActionRowBinding.
        return (ActionRowBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceIdsB.action_row, root, attachToRoot, bindingComponent);
    }
}
