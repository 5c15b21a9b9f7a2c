/*
 * Supplies one tab header for the custom tab layout. The tag and title are returned as given, and
 * createView returns the same inflated view on every call. applyTabState and bindView style and
 * fill that single binding.
 */
package app.tjk.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.views.tablayout.base.TabItem
import androidx.core.content.ContextCompat as ColorCompat
import app.databinding.HeaderLayoutBinding
import app.di.ColorRes
import app.di.DrawableRes

/**
 * Inflates its header once, at construction, from BelvavikApp.currentActivity. It must be created
 * while an activity is current.
 */
class TabPageItem(
    private var tag: Any,
    private val title: String
) : TabItem {
    override fun getTag(): Any = tag
    override fun getTitle(): String = title
    private val activity: BaseActivity = BelvavikApp.currentActivity!!;
    private val binding = HeaderLayoutBinding.inflate(LayoutInflater.from(activity))

    override fun createView(): View = binding.contentLayout

    /**
     * Colours and background are applied to the inflated binding, not to tabView, which is only
     * checked for null.
     */
    override fun applyTabState(context: Context, selected: Boolean, tabView: View?) {
        if (tabView == null) return
        val textColor = if (selected) ColorCompat.getColor(context, ColorRes.tabSelectedText) else ColorCompat.getColor(context, ColorRes.neutral)
        val contentLayoutBackground = if (selected) DrawableRes.tabSelectedBackground else DrawableRes.tabUnselectedBackground

        binding.contentLayout.setBackgroundResource(contentLayoutBackground)
        binding.headerText.setTextColor(textColor)
    }

    /**
     * Both arguments are ignored; the title given to the constructor is shown.
     */
    override fun bindView(tabView: View?, tab: String?) {
        with(binding) {
            headerText.text = title
        }
    }
}
