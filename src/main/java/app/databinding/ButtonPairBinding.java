/*
 * Abstract data binding for the button-pair layout. It holds eight typed view references that a
 * subclass constructor hands in, and it offers static inflate helpers. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with the button_pair layout; that call builds the concrete
 * binding for the layout, which is returned cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {


    public final BelvavikButton primaryButton;
    public final BelvavikButton secondaryButton;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;

    /**
     * The subclass must supply views in exactly this parameter order. Swapping two arguments of
     * the same type still compiles but points a field at the wrong view.
     */
    public ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BelvavikButton primaryButton
        , BelvavikButton secondaryButton
        , RelativeLayout leftPanel
        , RelativeLayout rightPanel
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView valueText
        , AppCompatTextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
    }
    public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up but not passed on
        DataBindingUtil.getDefaultComponent();
        // Always forwards a null component, so the result matches calling the four-argument
        // overload with null.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for this layout does not extend
        // this class.
        return (ButtonPairBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.button_pair, root, attachToRoot, bindingComponent);
    }
}
