/*
 * Suspends for 100 ms, then scrolls the tab strip with zero offset to the leg tab index that
 * BookActivity reports for the given activity.
 */
package com.belvavik.android.presentation.ui.tjkgame.book

import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout
import kotlinx.coroutines.delay

/**
 * Ayağı yatay olarak kaydırır
 */
suspend fun scrollTabLayoutJob(tabLayout: BaseTabLayout, bookActivity: BookActivity) {
    delay(100)
    tabLayout.setScrollPosition(
        BookActivity.getLegTabIndex(bookActivity),
        0f,
        true
    )
}
