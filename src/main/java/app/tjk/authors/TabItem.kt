/*
 * Provides one tab for the custom tab layout. It shows a fixed title in a single-text row and
 * switches the row's text color and background between selected and unselected styles.
 */
package app.tjk.authors

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.SingleTextRowBinding
import app.di.ColorRes
import app.di.DrawableRes
import androidx.core.content.ContextCompat as ColorCompat
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.views.tablayout.base.TabItem as TabLayoutBaseItem

class TabItem(
    private var tag: Any,
    private val title: String,
) : TabLayoutBaseItem {
    override fun getTag(): Any = tag

    override fun getTitle(): String = title

    /**
     * Read at construction, so a TabItem can only be created while BelvavikApp.currentActivity is
     * set; otherwise the !! throws.
     */
    private val activity: BaseActivity = BelvavikApp.currentActivity!!
    private val binding = SingleTextRowBinding.inflate(LayoutInflater.from(activity))

    /**
     * Every call returns the same view inflated at construction, so the tab never has more than
     * one view instance.
     */
    override fun createView(): View {
        return binding.rootView
    }

    override fun bindView(view: View?, position: String?) {
        binding.textView.text = this.title
    }

    /**
     * The passed view is only checked for null, and the styling goes to this item's own binding.
     */
    override fun applyTabState(context: Context, isSelected: Boolean, view: View?) {
        if (view == null) return
        val textColor = if (isSelected) {
            ColorCompat.getColor(context, ColorRes.tabTextSelected)
        } else {
            ColorCompat.getColor(context, ColorRes.tabTextUnselected)
        }
        val backgroundRes = if (isSelected) {
            DrawableRes.tabBackgroundSelected
        } else {
            DrawableRes.tabBackgroundUnselected
        }
        binding.rootView.setBackgroundResource(backgroundRes)
        binding.textView.setTextColor(textColor)
    }

}
