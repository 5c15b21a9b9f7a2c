/*
 * A TabLayout with custom TabItem views, linked to a ViewPager2 through TabLayoutMediator.
 * setupViewPager stores the pager, makes the tab count follow the tabs the mediator creates and
 * attaches the mediator. The TabConfigurator leaves those tabs unchanged, so refreshTab has to be
 * called for each position to put an item's view and tag on it. On selection, the tab's tag is
 * parsed as an integer index to restyle every tab, and the tag is passed to the
 * TabSelectionListener. Most failures here are swallowed silently.
 */
package com.belvavik.android.presentation.views.tablayout.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import listener.TabSelectionListener;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Reusable Base Tab Layout, Linked to {@link TabItem} implementation.
 *
 */

public class BaseTabLayout2 extends TabLayout {
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private ArrayList<TabItem> tabItems;
    private ViewGroup tabStrip;
    private ViewPager2 viewPager;
    private TabSelectionListener tabListener;
    private boolean hasViewPager;
    private TabLayoutMediator tabLayoutMediator = null;

    public BaseTabLayout2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void clearTabs() {
        removeAllTabs();
    }

    /**
     * The bound comes from getTabCount. In pager mode that can be nonzero while the items are
     * null, which is why each step checks for null.
     */
    public void populateTabs() {
        int index = 0;
        int length = getTabCount();
        while (index < length) {
            if (tabItems != null) {
                View customViewLayout = tabItems.get(index).createView();
                tabItems.get(index).bindView(customViewLayout, tabItems.get(index).getTitle());
                Tab tab = newTab().setCustomView(customViewLayout).setTag(tabItems.get(index).getTag());
                Object tag = tabItems.get(index).getTag();
                if (tag != null) {
                    tab.setTag(tag);
                }
                addTab(tab);
            }
            index++;
        }
        addOnTabSelectedListener(selectedListener);
    }

    /**
     * setupViewPager must run first. The mediator's attach throws if the pager has no adapter.
     */
    public final void attachMediator() {
        TabConfigurator tabConfigurator = new TabConfigurator(this);
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // Built with the pager given to setupViewPager; any previous mediator
        // is detached first so only one is attached.
        tabLayoutMediator = new TabLayoutMediator(this, viewPager, false, true, tabConfigurator);
        // The false argument turns off auto refresh, so adapter data changes do not rebuild the
        // tabs. The true argument turns on smooth scrolling on selection.
        tabLayoutMediator.attach();
        tabStrip = (ViewGroup) getChildAt(0);
        tabStrip.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
        addOnTabSelectedListener(selectedListener);
    }

    public void refreshTab(int position) {
        try {
            if (tabItems == null) return;
            // Out-of-range positions are ignored. Example: with 3 items, positions -1 and 3 both
            // return at once.
            if (position >= tabItems.size()) return;
            if (position < 0) return;
            TabItem tabItem = tabItems.get(position);
            View view = tabItem.createView();
            Tab tab = getTabAt(position);
            // The title is bound as text; any exception
            // is swallowed.
            tabItem.bindView(view, tabItem.getTitle());
            // If no tab exists at this position yet, the bound view is dropped.
            if (tab != null) {
                tab.setTag(tabItem.getTag());
                tab.setCustomView(view);
            }
        } catch (Exception e) {
        }
    }


    public int getTabCount() {
        // Returns the mediator's tab count once a pager is linked, otherwise the item count, or 0
        // with no items.
        return hasViewPager ? super.getTabCount() : tabItems != null ? tabItems.size() : 0;
    }

    public ArrayList<TabItem> getTabItems() {
        return tabItems;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until attachMediator has set the strip, the normal TabLayout measurement is kept.
        if (tabStrip == null) return;
        int stripHeight = tabStrip.getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), stripHeight);
    }

    public void setTab(int tabIndex) {
        if (getTabAt(tabIndex) != null) {
            getTabAt(tabIndex).select();
        }
    }

    public void setTabItems(List<? extends TabItem> tabItems) {
        clearTabs();
        this.tabItems = new ArrayList<>(tabItems);
    }

    public void setTabSelectedListener(TabSelectionListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setTabSelection(int tabIndex) {
        try {
            TabItem tabItem;
            Tab tab;
            if (tabItems == null) return;
            // Restyles only when items and tabs match one to one and at least one exists. Unlike
            // BaseTabLayout, this neither moves the pager nor scrolls.
            if (tabItems.size() != getTabCount()) return;
            if ((tabItems.isEmpty()) || (getTabCount() < 1)) {
                return;
            }
            for (int index = 0, count = getTabCount(); index < count; index++) {
                tabItem = tabItems.get(index);
                tab = getTabAt(index);

                if ((tabItem != null) && (tab != null)) {
                    tabItem.applyTabState(getContext(), (index == tabIndex), tab.getCustomView());
                }
            }
        } catch (Exception e) {
        }
    }

    public void setupViewPager(ViewPager2 vp2) {
        // The tab count is driven by the pager's tabs once it is linked.
        viewPager = vp2;
        hasViewPager = true;
        attachMediator();
        // The indicator is hidden, so selection shows only through applyTabState.
        setSelectedTabIndicatorHeight(0);
    }

    private final OnTabSelectedListener selectedListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                // The tag must print as an integer, for example 2 or "2". A null or non-numeric
                // tag skips restyling, but the listener below is still told.
                int j = Integer.parseInt(tab.getTag().toString());
                setTabSelection(j);
            } catch (Exception e) {
            }
            if (tabListener != null) {
                tabListener.onTabSelected(tab.getTag());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
}
