/*
 * Builds and styles one hippodrome tab. createView inflates an unattached two-line row and sizes
 * it, bindView writes the city and time into it, and applyTabState recolours it for selection. No
 * view is kept; each call re-binds the view it is handed.
 */
package tjkbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.TwoTextRowBinding
import app.di.ColorRes
import app.di.DrawableRes
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.tablayout.base.TabItem

/**
 * A hippodrome tab of the bulletin: the city over the race's time (or its day). The tag is the
 * race id as text. In a scrollable strip each tab is as wide as its text; otherwise the tabs share
 * the width.
 */
class BookBelvavikTabItem(
    private val raceId: String,
    private val city: String,
    private val isScrollable: Boolean,
    var time: String?
) : TabItem {

    override fun getTag(): Any = raceId

    override fun getTitle(): String = city

    override fun createView(): View {
        // Inflating with no parent leaves the root without layout params, which is why they are
        // set on the next lines.
        val root = TwoTextRowBinding.inflate(LayoutInflater.from(BelvavikApp.currentActivity), null, false).root
        val width = if (isScrollable) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        root.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return root
    }

    /** The tab shows its own city and time; the text a rebuild passes in is not used. */
    override fun bindView(view: View?, text: String?) {
        view ?: return
        val binding = TwoTextRowBinding.bind(view)
        binding.titleText.text = city
        // time is a public var, so a new value reaches the tab only when bindView runs again; null
        // shows an empty subtitle.
        binding.subtitleText.text = time.orEmpty()
    }

    override fun applyTabState(context: Context, selected: Boolean, view: View?) {
        view ?: return
        val binding = TwoTextRowBinding.bind(view)
        // One colour is picked once and given to both lines, so the title and subtitle always
        // match the background state.
        val textColor = ContextCompat.getColor(context, if (selected) ColorRes.tabTextSelected else ColorRes.tabTextUnselected)
        binding.rowLayout.setBackgroundResource(if (selected) DrawableRes.tabBackgroundSelected else DrawableRes.tabBackgroundUnselected)
        binding.titleText.setTextColor(textColor)
        binding.subtitleText.setTextColor(textColor)
    }
}
