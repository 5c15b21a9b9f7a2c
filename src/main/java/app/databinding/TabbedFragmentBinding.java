/*
 * Declares the twelve view fields of the tabbed_fragment layout binding, among them a
 * BaseTabLayout and a ViewPager, together with the static factories that inflate it. Concrete
 * subclasses pass the views in through the constructor. Unlike the list bindings, both factories
 * inflate with no parent and never attach, so the caller must add the root view to a hierarchy
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.binding.BaseBinding;
import app.binding.BindingSetup;
import app.di.ResourceIdsB;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CircularImageView;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;

public abstract class TabbedFragmentBinding extends BaseBinding{
    /**
     * The view parameters follow the field order below and are stored without null checks.
     * localFieldCount goes unchanged to BaseBinding.
     */
    public TabbedFragmentBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton actionButton, MaterialCardView cardView, CircularImageView avatarImage, LinearLayout headerLayout, TextView nameText, LinearLayout footerLayout, TextView countText, RelativeLayout badgeLayout, BaseTabLayout tabLayout, CustomFontText titleText, CustomFontText subtitleText, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.footerLayout = footerLayout;
        this.countText = countText;
        this.badgeLayout = badgeLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    public static TabbedFragmentBinding inflate(LayoutInflater inflater) {
	    // The value of defaultComponent is discarded, so the null component is what reaches
	    // inflateBinding.
	    BindingSetup.defaultComponent();
	    return inflate(inflater, null);
    }

    public static TabbedFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent, the inflated root takes no layout params from a container. The
        // result is cast, which throws if the binding for tabbed_fragment is of another type.
        return (TabbedFragmentBinding) BaseBinding.inflateBinding(inflater, ResourceIdsB.tabbed_fragment, null, false, bindingComponent);
    }

    public final CustomFontButton actionButton;

    public final MaterialCardView cardView;

    public final CircularImageView avatarImage;

    public final LinearLayout headerLayout;

    public final TextView nameText;

    public final LinearLayout footerLayout;

    public final TextView countText;

    public final RelativeLayout badgeLayout;

    public final BaseTabLayout tabLayout;

    public final CustomFontText titleText;

    public final CustomFontText subtitleText;

    public final ViewPager viewPager;
}
