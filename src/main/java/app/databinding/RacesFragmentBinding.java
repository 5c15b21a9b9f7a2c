/*
 * Abstract data binding for the races fragment layout, holding thirty-six typed view references.
 * The constructor takes the views in a fixed positional order and stores each in a field. Many
 * fields carry names that differ from the parameter that fills them, so the order in which the
 * subclass passes its arguments decides which view each field holds. The inflate helpers create
 * the binding through ViewDataBinding.inflateInternal with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateView;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RacesFragmentBinding extends ViewDataBinding {


    public final CustomFontButton followButton;
    public final LinearLayout headerLayout;
    public final MaterialCardView cardViewHippodrome;
    public final MaterialCardView cardViewRuns;
    public final ConstraintLayout constraintLayoutContent;
    public final View dividerTabLayout;
    public final EmptyStateView emptyStateView;
    public final CustomFontText emptyText;
    public final FrameLayout frameLayoutGameTypes;
    public final AppCompatImageView imageViewInfo;
    public final AppCompatImageView imageViewBanner;
    public final AppCompatImageView iconThird;
    public final LinearLayout linearLayoutHorses;
    public final LinearLayout linearLayoutHorseNumbers;
    public final LinearLayout linearLayoutLastUpdate;
    public final LinearLayout sortBar;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RelativeLayout relativeLayoutTjkInfo;
    public final RelativeLayout minCost;
    public final RelativeLayout buttonTjk;
    public final Guideline guideline;
    public final BaseTabLayout2 firstTabs;
    public final BaseTabLayout2 hippodromeTabs;
    public final CustomFontText textViewHippodromeName;
    public final CustomFontText subtitleText;
    public final CustomFontText dateText;
    public final CustomFontText timeText;
    public final CustomFontText totalCost;
    public final CustomFontText oddsText;
    public final CustomFontText textViewCifte;
    public final CustomFontText textViewIkili;
    public final CustomFontText valueText;
    public final CustomFontText textViewSiraliIkili;
    public final CustomFontText textViewBetType;

    /**
     * Example of the positional mapping: the ninth argument, loadingFrame, lands in
     * frameLayoutGameTypes, and the thirty-third, nameText, lands in textViewIkili. Reordering
     * arguments of the same type compiles but rewires the fields.
     */
    public RacesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFontButton followButton
        , LinearLayout headerLayout
        , MaterialCardView firstCard
        , MaterialCardView secondCard
        , ConstraintLayout contentLayout
        , View divider
        , EmptyStateView emptyState
        , CustomFontText emptyText
        , FrameLayout loadingFrame
        , AppCompatImageView iconFirst
        , AppCompatImageView iconSecond
        , AppCompatImageView iconThird
        , LinearLayout listHeader
        , LinearLayout listFooter
        , LinearLayout filterBar
        , LinearLayout sortBar
        , RecyclerView firstList
        , RecyclerView secondList
        , RecyclerView thirdList
        , RelativeLayout firstPanel
        , RelativeLayout secondPanel
        , RelativeLayout thirdPanel
        , Guideline guideline
        , BaseTabLayout2 firstTabs
        , BaseTabLayout2 secondTabs
        , CustomFontText titleText
        , CustomFontText subtitleText
        , CustomFontText dateText
        , CustomFontText timeText
        , CustomFontText priceText
        , CustomFontText oddsText
        , CustomFontText countText
        , CustomFontText nameText
        , CustomFontText valueText
        , CustomFontText labelText
        , CustomFontText noteText
    ) {
        // _localFieldCount sizes the library's table of observed objects; the subclass passes
        // zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.headerLayout = headerLayout;
        this.cardViewHippodrome = firstCard;
        this.cardViewRuns = secondCard;
        this.constraintLayoutContent = contentLayout;
        this.dividerTabLayout = divider;
        this.emptyStateView = emptyState;
        this.emptyText = emptyText;
        this.frameLayoutGameTypes = loadingFrame;
        this.imageViewInfo = iconFirst;
        this.imageViewBanner = iconSecond;
        this.iconThird = iconThird;
        // The three LinearLayout parameters listHeader, listFooter and filterBar fill
        // linearLayoutHorses, linearLayoutHorseNumbers and linearLayoutLastUpdate, in that order.
        this.linearLayoutHorses = listHeader;
        this.linearLayoutHorseNumbers = listFooter;
        this.linearLayoutLastUpdate = filterBar;
        this.sortBar = sortBar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        // Likewise, the three RelativeLayout panels fill relativeLayoutTjkInfo, minCost and
        // buttonTjk, in that order.
        this.relativeLayoutTjkInfo = firstPanel;
        this.minCost = secondPanel;
        this.buttonTjk = thirdPanel;
        this.guideline = guideline;
        this.firstTabs = firstTabs;
        this.hippodromeTabs = secondTabs;
        // The titleText parameter fills textViewHippodromeName, and the later priceText parameter
        // fills totalCost.
        this.textViewHippodromeName = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.totalCost = priceText;
        this.oddsText = oddsText;
        this.textViewCifte = countText;
        this.textViewIkili = nameText;
        this.valueText = valueText;
        this.textViewSiraliIkili = labelText;
        this.textViewBetType = noteText;
    }
    /**
     * There is no parent, so no container supplies layout parameters for the root; the caller
     * places the returned view itself.
     */
    public static RacesFragmentBinding inflate(LayoutInflater inflater) {
        // the default component is looked up but not passed on
        DataBindingUtil.getDefaultComponent();
        // Forwards null as the binding component.
        return inflate(inflater, null);
    }
    public static RacesFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is detached. The cast fails
        // if the binding built for this layout is not of this type.
        return (RacesFragmentBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.races_fragment, null, false, bindingComponent);
    }
}
