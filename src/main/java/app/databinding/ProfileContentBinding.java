/*
 * Abstract data-binding base for a profile content layout. It holds nine views (the content root,
 * an action button, a frame container, four LinearLayouts, a title and a divider) and offers
 * static inflate factories. Both factories end in ViewDataBinding.inflateInternal, which creates
 * the concrete binding registered for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

import resources.Layout;

abstract public class ProfileContentBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final CustomFontButton actionButton;
    public final FrameLayout frameContainer;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout extraLayout;
    public final CustomFontText titleText;
    public final View dividerView;

    /**
     * Stores each view after the superclass constructor has taken the component, root and local
     * field count. Subclasses pass in views they have already resolved.
     */
    public ProfileContentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, CustomFontButton actionButton, FrameLayout frameContainer, LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout, LinearLayout extraLayout, CustomFontText titleText, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.frameContainer = frameContainer;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.extraLayout = extraLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public static ProfileContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is fetched and ignored, so null reaches inflateInternal as the
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static ProfileContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast succeeds only if the layout resource maps to a subclass of
        // ProfileContentBinding.
        return (ProfileContentBinding) ViewDataBinding.inflateInternal(inflater, Layout.profile_content, parent, attachToParent, bindingComponent);
    }
}
