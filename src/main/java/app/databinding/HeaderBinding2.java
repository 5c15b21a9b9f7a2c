/*
 * Declares the data-binding base type for the header layout. It keeps a close button, a frame
 * container, an image, three text labels and a divider, which a subclass passes in through the
 * constructor. The convenience inflate overload forwards to the four-argument one, which inflates
 * ResourceIdsB.header and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvavik.android.presentation.views.CustomIconButton;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the header layout. Unlike the view bindings, it inflates through ViewDataBinding.inflateInternal and can
 * be attached directly by that call.
 */
public abstract class HeaderBinding2 extends ViewDataBinding {

    public final CustomIconButton closeButton;

    public final FrameLayout container;

    public final AppCompatImageView image;

    public final AppCompatTextView firstLabel;

    public final AppCompatTextView secondLabel;

    public final AppCompatTextView thirdLabel;

    public final View divider;

    /**
     * Views arrive by position and are only stored. The three labels share a type, so a call that
     * swaps them still compiles and binds the wrong label to a field.
     */
    public HeaderBinding2(Object bindingComponent, View root, int localFieldCount,
                          CustomIconButton closeButton, FrameLayout container,
                          AppCompatImageView image, AppCompatTextView firstLabel,
                          AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
                          View divider) {
        // The parent class is set up with the component, root and local field count before any
        // view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.image = image;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.divider = divider;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() first and then passes a null binding component. parent and attachToParent
     * are forwarded unchanged.
     */
    public static HeaderBinding2 inflate(LayoutInflater inflater,
                                         ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    /**
     * Unlike the date picker and register form bindings, this overload passes a parent and the
     * attach flag through to inflation.
     */
    public static HeaderBinding2 inflate(LayoutInflater inflater,
                                         ViewGroup parent, boolean attachToParent,
                                         Object bindingComponent) {
        // The returned binding is cast to this type, so the header layout must produce a
        // HeaderBinding2 subclass; otherwise a ClassCastException is thrown.
        return (HeaderBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.header, parent,
                attachToParent, bindingComponent);
    }
}
