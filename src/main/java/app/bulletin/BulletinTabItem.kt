/*
 * Serves one tab to the tab layout: the layout reads the tag and title, takes the view from
 * createView, fills its caption through bindView and restyles it through applyTabState for the
 * selected or unselected state.
 */
package app.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.FrameTextBinding2
import app.di.ColorRes
import app.di.DrawableRes
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.tablayout.base.TabItem

/**
 * A race tab of the race-day strips: the race id is the tag, so a selection reports it, and the
 * title (the hippodrome's city) is the caption. Modern tabs (a scrollable strip of many races) take
 * the page-tab look, the others the fixed-tab look. The view is inflated once, from the current
 * activity.
 */
class BulletinTabItem(
    private val id: String,
    private val title: String,
    private val isModern: Boolean,
) : TabItem {

    /**
     * Inflated once at construction, so BelvavikApp.currentActivity must be available then;
     * createView always returns this same root.
     */
    private val binding = FrameTextBinding2.inflate(LayoutInflater.from(BelvavikApp.currentActivity))

    override fun getTag(): Any = id

    override fun getTitle(): String = title

    override fun createView(): View = binding.root

    override fun bindView(view: View?, title: String?) {
        // Uses the item's own title, not the argument.
        binding.text.text = this.title
    }

    override fun applyTabState(context: Context, selected: Boolean, view: View?) {
        // With a view present, the binding's own root is restyled rather than the view passed in.
        if (view == null) return
        // Example: a modern unselected tab gets the neutral text colour and the unselected
        // page-tab background.
        val textColor = when {
            isModern && selected -> ColorRes.tabSelectedText
            isModern -> ColorRes.neutral
            selected -> ColorRes.tabTextSelected
            else -> ColorRes.tabTextUnselected
        }
        val background = when {
            isModern && selected -> DrawableRes.tabSelectedBackground
            isModern -> DrawableRes.tabUnselectedBackground
            selected -> DrawableRes.tabBackgroundSelected
            else -> DrawableRes.tabBackgroundUnselected
        }
        binding.root.setBackgroundResource(background)
        binding.text.setTextColor(ContextCompat.getColor(context, textColor))
    }
}
