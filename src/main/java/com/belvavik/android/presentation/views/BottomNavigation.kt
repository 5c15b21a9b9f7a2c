/*
 * A five-tab bottom bar that opens a screen for each tab and highlights the tab named by a layout
 * attribute. init inflates the binding, reads the selected index from the styled attributes and
 * wires each tab to navigateToTab with a fixed index from 0 to 4. setSelected then marks that tab.
 * navigateToTab logs an analytics click first, then skips navigation when the index equals the
 * selectedTab field that setSelected last stored. In all three when blocks, any index outside 1–4
 * is treated as the home tab.
 */
package com.belvavik.android.presentation.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.alleto.Analytics
import databinding.BottomNavigationBinding
import res.StyleableIds
import app.support.UiHelper
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.privomex.PrivoMexActivity
import com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity

class BottomNavigation : RelativeLayout {
    /**
     * Stays -1 until setSelected runs, so every tab navigates until a selection is made.
     */
    private var selectedTab = -1
    lateinit var binding: BottomNavigationBinding

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun navigateToTab(tabIndex: Int) {
        // Turkish label sent as click_text. For example, index 3 logs "Sonuçlar".
        val tabName = when (tabIndex) {
            1 -> "Hazır Kupon"
            2 -> "Bahis Yap"
            3 -> "Sonuçlar"
            4 -> "Biletlerim"
            else -> "Anasayfa"
        }

        Analytics.logEventWithParams(
            "homescreen_actions",
            Pair("feature_name", "Ana Navigasyon"),
            Pair("click_text", tabName),
        )

        // The event above is logged even for a tap on the tab already selected; only the activity
        // start is skipped.
        if (tabIndex == selectedTab) return

        when (tabIndex) {
            1 -> UiHelper.startActivityWithFlags(PrivoMexActivity::class.java, null, false)
            2 -> UiHelper.startActivityWithFlags(BookActivity::class.java, null, false)
            3 -> UiHelper.startActivityWithFlags(ResultSummeryActivity::class.java, null, false)
            4 -> UiHelper.startActivityWithFlags(MyCouponsActivity::class.java, null, false)
            else -> UiHelper.startActivityWithFlags(HomeActivity::class.java, null, false)
        }
    }

    fun init(context: Context, attrs: AttributeSet?) {
        binding = BottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)
        // In the layout editor only the inflated views are kept, with no attribute reading,
        // listeners or selection.
        if (isInEditMode) return

        // A local holding the attribute value. The field is set later through setSelected.
        var selectedTab = -1

        // attributes
        if (attrs != null) {
            val ta = this.context.obtainStyledAttributes(attrs, StyleableIds.Attributes)
            // A missing attribute gives -1, which the check below treats as no selection.
            selectedTab = ta.getInteger(StyleableIds.SelectedTab, -1)
        }

        with(binding) {
            homeTab.setOnClickListener { navigateToTab(0) }
            predefinedTab.setOnClickListener { navigateToTab(1) }
            bookTab.setOnClickListener { navigateToTab(2) }
            resultTab.setOnClickListener { navigateToTab(3) }
            couponsTab.setOnClickListener { navigateToTab(4) }
        }

        // set the selected one
        if (selectedTab >= 0) {
            // Only a non-negative attribute selects a tab. For example, 3 activates resultTab and
            // makes its label bold.
            setSelected(selectedTab)
        }
    }

    fun setSelected(activeTab: Int) {
        // Every tab is cleared first, so only one ends up activated and bold, whatever was
        // selected before.
        with(binding) {
            // clear
            homeTab.isActivated = false
            predefinedTab.isActivated = false
            bookTab.isActivated = false
            resultTab.isActivated = false
            couponsTab.isActivated = false
            bookLabel.isActivated = false

            homeLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            predefinedLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            bookLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            resultLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            couponsLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

            // select
            when (activeTab) {
                1 -> {
                    predefinedTab.isActivated = true
                    predefinedLabel.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
                }
                2 -> {
                    bookLabel.isActivated = false
                    bookTab.isActivated = true
                    bookLabel.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
                }
                3 -> {
                    resultTab.isActivated = true
                    resultLabel.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
                }
                4 -> {
                    couponsTab.isActivated = true
                    couponsLabel.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
                }
                else -> {
                    // Any index other than 1–4, such as 0 or 7, highlights home.
                    homeTab.isActivated = true
                    homeLabel.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
                }
            }

            // Stored so that navigateToTab ignores taps on this tab.
            selectedTab = activeTab
        }
    }
}
