/*
 * Builds and styles one leg-group tab. createView inflates a single-text item and sizes it,
 * bindView writes the title, and applyTabState sets the background and text colour for selection.
 * Tag and title are separate values, so the shown text can differ from the tag.
 */
package tjkbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.SingleTextItemBinding
import app.di.ColorRes
import app.di.DrawableRes
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.tablayout.base.TabItem

/**
 * A leg-group tab of the bulletin (for example "1-2-3-4-5-6"): the group's run numbers, which are
 * also its tag. In a scrollable strip each tab is as wide as its text; otherwise the tabs share
 * the width.
 */
class BookRunNoTabItem(
    private val runNoIds: String,
    private val title: String,
    private val isScrollable: Boolean
) : TabItem {

    override fun getTag(): Any = runNoIds

    override fun getTitle(): String = title

    override fun createView(): View {
        // Inflated with no parent, so the root has no layout params until they are set below.
        val root = SingleTextItemBinding.inflate(LayoutInflater.from(BelvavikApp.currentActivity)).root
        val width = if (isScrollable) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        root.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return root
    }

    override fun bindView(view: View?, text: String?) {
        view ?: return
        // Writes the stored title; the text argument is not used.
        SingleTextItemBinding.bind(view).titleText.text = title
    }

    override fun applyTabState(context: Context, selected: Boolean, view: View?) {
        view ?: return
        val binding = SingleTextItemBinding.bind(view)
        // Unlike the two-line tabs, this tab puts its background on the root view itself.
        binding.root.setBackgroundResource(if (selected) DrawableRes.tabBackgroundSelected else DrawableRes.tabBackgroundUnselected)
        binding.titleText.setTextColor(
            ContextCompat.getColor(context, if (selected) ColorRes.tabTextSelected else ColorRes.tabTextUnselected)
        )
    }
}
