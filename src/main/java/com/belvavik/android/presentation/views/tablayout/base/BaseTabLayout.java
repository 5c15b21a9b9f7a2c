/*
 * A TabLayout whose tabs show custom views made by a list of TabItem objects, in one of two modes.
 * Without a pager, setTabItems or updateTabItems stores the items, and populateTabs builds one tab
 * per item, so the tab count is the item count. With a ViewPager, setupViewPager links it, and the
 * count comes from the tabs TabLayout created from the adapter. attachPagerTabs then gives each
 * tab an item's view, titled from the adapter. Selecting a tab restyles every tab through
 * applyTabState, moves the pager and passes the tab's tag to the TabSelectionListener. After
 * attachPagerTabs, onMeasure clamps the height to the tab strip.
 */
package com.belvavik.android.presentation.views.tablayout.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import listener.TabSelectionListener;

/**
 * Reusable Base Tab Layout, Linked to {@link TabItem} implementation.
 *
 */

public class BaseTabLayout extends TabLayout {
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private ArrayList<TabItem> tabItems;
    private ViewGroup tabStrip;
    private ViewPager viewPager;
    private TabSelectionListener tabListener;
    private boolean hasViewPager;

    public BaseTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void clearTabs() {
        removeAllTabs();
    }

    /**
     * The loop bound comes from getTabCount, so the item list must hold at least that many
     * entries. A failing item is logged and skipped, leaving a gap, and the loop moves on to the
     * next index.
     */
    public void populateTabs() {
        int index = 0;
        int length = getTabCount();
        tabs.clear();
        while (index < length) {
            try {
                View customViewLayout = tabItems.get(index).createView();
                tabItems.get(index).bindView(customViewLayout, tabItems.get(index).getTitle());
                Tab tab = newTab().setCustomView(customViewLayout).setTag(tabItems.get(index).getTag());
                Object tag = tabItems.get(index).getTag();
                if (tag != null) {
                    tab.setTag(tag);
                }
                tabs.add(tab);
                addTab(tab);
            } catch (Exception e) {
                Log.e("initTab", "error: " + e);
            }
            index++;
        }
        addOnTabSelectedListener(selectedListener);
    }

    public void updateTabItems(ArrayList tabItems) {
        // A null list is ignored and the current tabs stay. Otherwise the old tabs are removed
        // before the new ones are built from this list.
        if (tabItems == null) return;
        clearTabs();
        this.tabItems = tabItems;
        populateTabs();
    }

    public final void attachPagerTabs(ViewPager mViewPager) {
        // Child 0 is taken as the tab strip. Setting it to wrap content makes onMeasure size the
        // whole layout from the strip's height.
        tabStrip = (ViewGroup) getChildAt(0);
        tabStrip.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;

        int it;
        Tab tab;
        View view;
        TabItem tabItem;
        int length = getTabCount();
        for (it = 0; it < length; ++it) {
            tab = getTabAt(it);
            view = tabItems.get(it).createView();
            tabItem = tabItems.get(it);
            // The adapter must be set and must return a non-null title for each position. The
            // item's own title is not used here. Example: with 3 pages there are 3 tabs, and the
            // items list needs at least 3 entries.
            String title = mViewPager.getAdapter().getPageTitle(it).toString();
            tabItem.bindView(view, title);
            if (tabItem.getTag() != null) {
                tab.setTag(tabItem.getTag());
            }
            tab.setCustomView(view);
        }
        addOnTabSelectedListener(selectedListener);
    }

    public final void scrollToTab(int tabIndex) {
        setScrollPosition(tabIndex, 0, true);
    }

    public int getTabCount() {
        // Example: with no pager and 4 items this returns 4, and with no items it returns 0. With
        // a pager, the count is the tabs TabLayout actually holds.
        return hasViewPager ? super.getTabCount() : tabItems != null ? tabItems.size() : 0;
    }

    public ArrayList<TabItem> getTabItems() {
        return tabItems;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The strip is only set by attachPagerTabs, so in standalone mode the normal TabLayout
        // measurement stands.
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
        TabItem tabItem;
        if (tabItems == null) return;

        // Nothing is restyled unless items and tabs line up one to one. Example: 3 items, 3 tabs,
        // tabIndex 1 styles tab 1 as selected and tabs 0 and 2 as unselected.
        if (tabItems.size() != getTabCount()) return;
        Tab tab;
        for (int index = 0, count = getTabCount(); index < count; index++) {
            tabItem = tabItems.get(index);
            tab = getTabAt(index);
            if ((tabItem != null) && (tab != null)) {
                tabItem.applyTabState(getContext(), (index == tabIndex), tab.getCustomView());
            }
        }
        BaseTabLayout sender = this;
        if (viewPager != null) {
            viewPager.setCurrentItem(tabIndex);
        }
        // The scroll runs 100 ms later on the calling thread's looper.
        new Handler().postDelayed(() -> sender.scrollToTab(tabIndex), 100L);
    }

    public void setupViewPager(ViewPager viewPager) {
        // A null pager leaves the count driven by the item list.
        hasViewPager = (viewPager != null);
        this.viewPager = viewPager;
        setupWithViewPager(viewPager);
        attachPagerTabs(viewPager);
        // A zero-height indicator hides the underline, so the selected state shows only through
        // applyTabState.
        setSelectedTabIndicatorHeight(0);
    }

    private final OnTabSelectedListener selectedListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab's position is taken as the index to restyle.
            setTabSelection(tab.getPosition());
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
