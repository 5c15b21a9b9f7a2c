/*
 * Declares the abstract data-binding base for the screen layout ResourceIdsB.activity_tjk_book and
 * holds typed references to its views as public final fields. The constructor only assigns views
 * that were already located. The static inflate methods hand creation to
 * ViewDataBinding.inflateInternal, which returns the binding the data-binding runtime maps to that
 * layout. One nested layout is exposed as a GuidelineLayoutBinding rather than as separate views.
 * Several views use the project's custom widget types, which code reading these fields must match.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.BottomNavigation;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2;

import app.di.ResourceIdsB;

/**
 * Being abstract, it declares no bindings or variables of its own; callers obtain instances from
 * inflate, typed as this class.
 */
public abstract class MainScreenBinding3 extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final BottomNavigation bottomNavigation;

    public final AppCompatButton primaryButton;

    public final MaterialCardView firstCard;

    public final MaterialCardView secondCard;

    public final CustomFontText headerText;

    public final ImageView logoImage;

    public final AppCompatImageView menuIcon;

    /**
     * Views of the included layout are reached through this binding, for example
     * includedLayout.titleText, not as fields of this class. Its getRoot gives the included
     * LinearLayout.
     */
    public final GuidelineLayoutBinding includedLayout;

    public final LinearLayout section1;

    public final LinearLayout section3;

    public final LinearLayout section4;

    public final LinearLayout section6;

    public final LinearLayout section7;

    /**
     * firstList and secondList are RecyclerViews, so they show no items until calling code gives
     * them a layout manager and an adapter.
     */
    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RelativeLayout panelThree;

    public final BaseTabLayout2 lastTabs;

    public final TextView emptyText;

    public final CustomFontText captionText;

    public final CustomFontText priceText;

    public final CustomFontText amountText;

    public final CustomFontText detailText;

    public final AppCompatTextView counterText;

    public final CustomFontText extraText;

    public final AppCompatButton secondaryButton;

    public final AppCompatButton tertiaryButton;

    public final LinearLayout contentContainer;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final View shadowView;

    public final ImageView backImage;

    public final ImageView closeImage;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView notificationIcon;

    public final ImageView homeIcon;

    public final AppCompatImageView favoriteIcon;

    public final LinearLayout section2;

    public final LinearLayout section5;

    public final RelativeLayout panelOne;

    public final RelativeLayout panelTwo;

    public final RelativeLayout panelFour;

    public final BaseTabLayout2 firstTabs;

    /**
     * firstTabs and lastTabs are BaseTabLayout2, but this one is BaseTabLayout, so code that
     * handles all three tab rows must allow for both types.
     */
    public final BaseTabLayout middleTabs;

    public final CustomFontText valueText;

    public final CustomFontText descriptionText;

    public final CustomFontText balanceText;

    public final CustomFontText infoText;

    public final CustomFontText noteText;

    public final CustomFontText footerText;

    public final CustomFontText hintText;

    public final CustomFontText linkText;

    /**
     * The parameter order differs from the field order above, and many neighbouring parameters
     * share a type such as CustomFontText or LinearLayout. A caller that swaps two of them still
     * compiles but binds the wrong views. stateId is passed straight to the ViewDataBinding
     * constructor as its third argument.
     */
    public MainScreenBinding3(Object component, View rootView, int stateId,
            AppBarLayout appBar, BottomNavigation bottomNavigation,
            AppCompatButton primaryButton, AppCompatButton secondaryButton,
            AppCompatButton tertiaryButton, LinearLayout contentContainer,
            MaterialCardView firstCard, MaterialCardView secondCard,
            CollapsingToolbarLayout collapsingToolbar, View shadowView,
            CustomFontText headerText,
            ImageView logoImage, ImageView backImage,
            ImageView closeImage, AppCompatImageView menuIcon,
            AppCompatImageView searchIcon, AppCompatImageView notificationIcon,
            ImageView homeIcon, AppCompatImageView favoriteIcon,
            GuidelineLayoutBinding includedLayout, LinearLayout section1,
            LinearLayout section2, LinearLayout section3,
            LinearLayout section4, LinearLayout section5,
            LinearLayout section6, LinearLayout section7,
            RelativeLayout panelOne, RecyclerView firstList,
            RecyclerView secondList, RelativeLayout panelTwo,
            RelativeLayout panelThree, RelativeLayout panelFour,
            BaseTabLayout2 firstTabs, BaseTabLayout middleTabs,
            BaseTabLayout2 lastTabs, TextView emptyText,
            CustomFontText captionText,
            CustomFontText valueText, CustomFontText descriptionText,
            CustomFontText priceText, CustomFontText amountText,
            CustomFontText balanceText, CustomFontText infoText,
            CustomFontText noteText, CustomFontText footerText,
            CustomFontText hintText, CustomFontText linkText,
            CustomFontText detailText, AppCompatTextView counterText,
            CustomFontText extraText) {
        super(component, rootView, stateId);
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.contentContainer = contentContainer;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.collapsingToolbar = collapsingToolbar;
        this.shadowView = shadowView;
        this.headerText = headerText;
        this.logoImage = logoImage;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.menuIcon = menuIcon;
        this.searchIcon = searchIcon;
        this.notificationIcon = notificationIcon;
        this.homeIcon = homeIcon;
        this.favoriteIcon = favoriteIcon;
        this.includedLayout = includedLayout;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.panelOne = panelOne;
        this.firstList = firstList;
        this.secondList = secondList;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.firstTabs = firstTabs;
        this.middleTabs = middleTabs;
        this.lastTabs = lastTabs;
        this.emptyText = emptyText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.infoText = infoText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.linkText = linkText;
        this.detailText = detailText;
        this.counterText = counterText;
        this.extraText = extraText;
    }

    /**
     * Overload for callers with no component. It calls getDefaultComponent, but the two-argument
     * form receives null as the component.
     */
    public static MainScreenBinding3 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates with no parent and attachToParent false, so the root's XML layout parameters have
     * no parent to be resolved against, and the caller must add getRoot to a container itself. The
     * generic return casts the result to MainScreenBinding3, so the layout's generated binding
     * must extend this class.
     */
    public static MainScreenBinding3 inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.activity_tjk_book, null, false, component);
    }
}
