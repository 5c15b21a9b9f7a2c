/*
 * Declares typed view fields for the list fragment layout and two static inflate entry points. The
 * concrete binding comes from the data-binding library's inflateInternal and is cast to this
 * abstract type. The one-argument inflate always forwards a null component, while the two-argument
 * one forwards whatever component it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding class for fragment_list. The base class ViewDataBinding holds the binding component, the
 * root and the count of local observable fields, which are passed on unchanged.
 */
public abstract class FragmentListBinding extends ViewDataBinding {
    @NonNull
    public final CustomFontButton cancelButton;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final CustomFontText firstText;

    @NonNull
    public final CustomFontText secondText;

    @NonNull
    public final CustomFontText thirdText;

    @NonNull
    public final CustomFontText fourthText;

    @NonNull
    public final CustomFontText fifthText;

    @NonNull
    public final CustomFontText sixthText;

    /**
     * Takes the views in the same order as the field declarations and stores each one as given,
     * with no null checks, after the base-class constructor runs.
     */
    public FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomFontButton cancelButton, AppCompatImageView firstImage,
            AppCompatImageView secondImage, RecyclerView itemList, RelativeLayout firstLayout,
            RelativeLayout secondLayout, RelativeLayout thirdLayout, CustomFontText firstText,
            CustomFontText secondText, CustomFontText thirdText, CustomFontText fourthText,
            CustomFontText fifthText, CustomFontText sixthText) {
        // The base-class constructor must run first; the view fields are assigned only after it
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.itemList = itemList;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil.getDefaultComponent() is called before the two-argument overload is delegated to. The overload,
        // called directly, skips this call.
        DataBindingUtil.getDefaultComponent();
        // The value returned by getDefaultComponent is not kept: the component forwarded here is
        // always null.
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container. The cast assumes the binding the library creates for this layout id is a
        // FragmentListBinding, and throws ClassCastException if it is not.
        return (FragmentListBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.fragment_list,
                null, false, component);
    }
}
