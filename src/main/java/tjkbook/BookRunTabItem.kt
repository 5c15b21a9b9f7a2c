/*
 * Builds and styles one leg tab whose second line shows how many horses are picked in that leg.
 * The count lives in the item and changes through setSelectedCount. createView, bindView and
 * applyTabState each work on the view they are given.
 */
package tjkbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.TwoTextRowBinding
import app.di.ColorRes
import app.di.DrawableRes
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.tablayout.base.TabItem

/**
 * A leg (run) tab of the bulletin: the leg's title over the number of horses picked in it. The
 * count line is shown only when counting is on (not in program mode) and something is picked.
 * The tag is the leg's index, which the leg strip reports on selection.
 */
class BookRunTabItem(
    private val index: Int,
    private val title: String,
    private var selectedCount: Int,
    private val showCount: Boolean
) : TabItem {

    /**
     * Only stores the count; the number on screen changes when bindView runs again.
     */
    fun setSelectedCount(count: Int) {
        selectedCount = count
    }

    override fun getTag(): Any = index

    override fun getTitle(): String = title

    /**
     * No layout params are set here, unlike the other bulletin tab items, so the view's size is
     * left to the container that adds it.
     */
    override fun createView(): View =
        TwoTextRowBinding.inflate(LayoutInflater.from(BelvavikApp.currentActivity), null, false).root

    /** The tab shows its own title and count; the text a rebuild passes in is not used. */
    override fun bindView(view: View?, text: String?) {
        view ?: return
        val binding = TwoTextRowBinding.bind(view)
        binding.titleText.text = title
        binding.subtitleText.text = selectedCount.toString()
        // With showCount true, a count of 3 shows "3" and a count of 0 hides the line; with
        // showCount false the line is always hidden.
        binding.subtitleText.visibility = if (showCount && selectedCount > 0) View.VISIBLE else View.GONE
    }

    override fun applyTabState(context: Context, selected: Boolean, view: View?) {
        view ?: return
        val binding = TwoTextRowBinding.bind(view)
        val textColor = ContextCompat.getColor(context, if (selected) ColorRes.tabTextSelected else ColorRes.tabTextUnselected)
        binding.rowLayout.setBackgroundResource(if (selected) DrawableRes.tabBackgroundSelected else DrawableRes.tabBackgroundUnselected)
        binding.titleText.setTextColor(textColor)
        binding.subtitleText.setTextColor(textColor)
    }
}
