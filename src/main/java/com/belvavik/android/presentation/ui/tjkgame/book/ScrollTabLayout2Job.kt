/*
 * Suspends for 100 ms, then scrolls the tab strip with zero offset to the race tab index that
 * BookActivity reports for the given activity.
 */
package com.belvavik.android.presentation.ui.tjkgame.book

import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2
import kotlinx.coroutines.delay

/**
 * Programı yatay olarak kaydırır
 */
suspend fun scrollTabLayout2Job(
    tabLayout2: BaseTabLayout2, bookActivity: BookActivity
) {
    delay(100)
    tabLayout2.setScrollPosition(
        BookActivity.getRaceTabIndex(bookActivity), 0f, true
    )
}
