/*
 * Inflates a single-text row per tab and restyles it on selection: the background and text colour
 * switch between selected and unselected resources.
 */
package horsedetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.SingleTextItemBinding
import app.di.ColorRes
import app.di.DrawableRes
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.tablayout.base.TabItem as BaseTabItem

/**
 * A page tab of the horse-detail screen (runs, details): its name is both its title and its tag;
 * the pager supplies the text it shows.
 */
class TabItem(private val name: String) : BaseTabItem {

    override fun getTag(): Any = name

    override fun getTitle(): String = name

    /**
     * Inflates from the current activity with no parent, so the tab layout adds the view and sets
     * its layout params.
     */
    override fun createView(): View =
        SingleTextItemBinding.inflate(LayoutInflater.from(BelvavikApp.currentActivity)).root

    override fun bindView(view: View?, title: String?) {
        // A null view is ignored; bind finds the title text in the view, and a null title falls
        // back to the name.
        view ?: return
        SingleTextItemBinding.bind(view).titleText.text = title ?: name
    }

    override fun applyTabState(context: Context, selected: Boolean, view: View?) {
        view ?: return
        // Binding again on each call means the item keeps no reference to the view.
        val binding = SingleTextItemBinding.bind(view)
        binding.root.setBackgroundResource(if (selected) DrawableRes.tabBackgroundSelected else DrawableRes.tabBackgroundUnselected)
        binding.titleText.setTextColor(
            ContextCompat.getColor(context, if (selected) ColorRes.tabTextSelected else ColorRes.tabTextUnselected)
        )
    }
}
