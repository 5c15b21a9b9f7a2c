/*
 * Abstract binding for the tab_layout layout, with each view stored once in a final field by the
 * subclass constructor. It holds a button, three linear layouts, a relative layout, a
 * BaseTabLayout, three custom-font texts and a ViewPager. The static inflate methods go through
 * ViewDataBinding.inflateInternal with no parent view and attachToRoot false, so the returned root
 * is not yet in any hierarchy. The one-argument form passes a null binding component to the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {

    /**
     * Views are matched to fields purely by position. The three LinearLayout and three
     * CustomFontText parameters share types, so swapping two of them still compiles but binds the
     * wrong views.
     */
    public TabLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout footerLayout, RelativeLayout overlayLayout, BaseTabLayout tabLayout, CustomFontText titleText, CustomFontText subtitleText, CustomFontText captionText, ViewPager viewPager
) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.overlayLayout = overlayLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.viewPager = viewPager;
    }
    public final AppCompatButton button;
    public final LinearLayout headerLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout overlayLayout;
    public final BaseTabLayout tabLayout;
    public final CustomFontText titleText;
    public final CustomFontText subtitleText;
    public final CustomFontText captionText;
    public final ViewPager viewPager;

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // view hierarchy.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.tab_layout, null, false, bindingComponent);
    }
}
