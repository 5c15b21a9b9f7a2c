/*
 * Passed to TabLayoutMediator as its per-tab setup step. onConfigureTab leaves each tab as the
 * mediator created it.
 */
package com.belvavik.android.presentation.views.tablayout.base;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final BaseTabLayout2 tabLayout;

    public TabConfigurator(BaseTabLayout2 tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
