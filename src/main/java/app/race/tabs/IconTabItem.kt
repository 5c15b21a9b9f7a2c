/*
 * Provides a tab that shows an icon beside a label, using one view binding inflated lazily from
 * the current activity. createView, bindView and applyTabState all work on that same binding, so
 * one instance backs one view. applyTabState switches the text colour, icon tint, background
 * drawable and font between selected and unselected, and resolveTypeface picks the font.
 */
package app.race.tabs

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.ImageTextItemBinding
import app.di.ColorRes
import app.di.Dimens
import app.di.DrawableRes
import app.util2.TextUtils2
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.tablayout.base.TabItem

class IconTabItem(
    private var tagValue: Any,
    private var titleValue: String? = null,
    var iconResId: Int = 0
) : TabItem {

    override fun getTag(): Any = tagValue

    /**
     * Inflated once on first access, so every call shares one view; BelvavikApp.currentActivity
     * must be set by then.
     */
    val binding by lazy { createBinding() }

    private fun createBinding(): ImageTextItemBinding {
        return ImageTextItemBinding.inflate(
            LayoutInflater.from(BelvavikApp.currentActivity)
        )
    }

    /**
     * The first call triggers inflation of the shared binding.
     */
    override fun createView(): View? {
        return binding.root.rootView
    }

    /**
     * Every title goes through TextUtils2.formatTitle, including when titleValue is null.
     */
    override fun getTitle(): String = TextUtils2.formatTitle(titleValue)

    override fun applyTabState(context: Context, isSelected: Boolean, tabView: View?) {
        // tabView is only checked for null here; the styling below goes to this item's own
        // binding.
        tabView ?: return

        // One colour serves as both the label text colour and the icon tint, so the two match in
        // each state.
        val textColor = if (isSelected) {
            ContextCompat.getColor(context, ColorRes.tabTextSelected)
        } else {
            ContextCompat.getColor(context, ColorRes.tabTextUnselected)
        }

        val background = if (isSelected) {
            DrawableRes.tabBackgroundSelected
        } else {
            DrawableRes.tabBackgroundUnselected
        }

        binding.root.setBackgroundResource(background)
        binding.icon.setColorFilter(textColor)
        binding.label.setTypeface(resolveTypeface(context, isSelected))
        binding.label.setTextColor(textColor)
    }

    override fun bindView(view: View, text: String) {
        binding.label.text = text

        // An iconResId of 0 or less hides the icon. The default 0 gives GONE.
        binding.icon.visibility =
            if (iconResId > 0) View.VISIBLE else View.GONE

        binding.icon.setImageResource(iconResId)
    }

    /**
     * Picks between two font resources from Dimens. ResourcesCompat.getFont returns a nullable
     * Typeface, so the result may be null.
     */
    fun resolveTypeface(context: Context, isSelected: Boolean): Typeface? {
        return if (isSelected) {
            ResourcesCompat.getFont(context, Dimens.fontSelected)
        } else {
            ResourcesCompat.getFont(context, Dimens.fontUnselected)
        }
    }
}
