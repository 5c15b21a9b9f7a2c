/*
 * Tab item for the race tab strip. createView builds a vertical layout with two centred TextViews,
 * bindView fills them from the item's own title and subtitle, and applyTabState colours the
 * background and both texts according to selection. bindView and applyTabState rely on the view
 * being one that createView made, and they ignore any view that is not a LinearLayout.
 */
package book

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.di.ColorRes
import app.di.DrawableRes
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.tablayout.base.TabItem

/**
 * A hippodrome tab of the race tabs: the city over the first playable run's time (or the race
 * date when the race is not today). The tag is the race id, which the tab layout hands to its
 * selection listener. With more than three races the tabs scroll and each tab is as wide as its
 * text; otherwise the tabs share the width. The subtitle is replaced in place on a refresh.
 */
open class BookHipodromTabItem(
    private val tagValue: Any,
    private val titleValue: String,
    private val isScrollable: Boolean,
    var subtitle: String?,
) : TabItem {

    override fun getTag(): Any = tagValue

    override fun getTitle(): String = titleValue

    /** A new two-line view on every call, as the tab layout rebuilds or refreshes a tab. */
    override fun createView(): View {
        // The current activity is used when there is one, otherwise the app context. checkNotNull
        // throws IllegalStateException when both are null.
        val context: Context = checkNotNull(BelvavikApp.currentActivity ?: BelvavikApp.appContext)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // WRAP_CONTENT lets a scrolling tab take its text's width, while MATCH_PARENT fills
            // the slot the tab layout gives it.
            val width = if (isScrollable) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(context).apply { gravity = Gravity.CENTER })
            addView(TextView(context).apply { gravity = Gravity.CENTER })
        }
    }

    /**
     * Shows this tab's own title and subtitle; the given text is not shown.
     */
    override fun bindView(view: View, title: String) {
        val layout = view as? LinearLayout ?: return
        (layout.getChildAt(0) as TextView).text = titleValue
        (layout.getChildAt(1) as TextView).apply {
            text = subtitle.orEmpty()
            // A null or empty subtitle hides the second line, leaving the title alone in the
            // centre.
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun applyTabState(context: Context, selected: Boolean, view: View?) {
        val layout = view as? LinearLayout ?: return
        val textColor = ContextCompat.getColor(context, if (selected) ColorRes.tabTextSelected else ColorRes.tabTextUnselected)
        layout.setBackgroundResource(if (selected) DrawableRes.tabBackgroundSelected else DrawableRes.tabBackgroundUnselected)
        // Both lines take the same colour, and each child must be a TextView or the cast fails.
        for (index in 0 until layout.childCount) {
            (layout.getChildAt(index) as TextView).setTextColor(textColor)
        }
    }
}
