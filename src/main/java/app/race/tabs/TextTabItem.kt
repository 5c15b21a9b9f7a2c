/*
 * Provides a text-only tab whose label binding is inflated lazily from the current activity and
 * shared by createView, bindView and applyTabState. Unlike the icon tab, its selected and
 * unselected looks come from hex colour strings written in the code. These are applied as a
 * background tint and a text colour, and resolveTypeface picks the font.
 */
package app.race.tabs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.databinding.SingleTextItemBinding
import app.di.Dimens
import app.util2.TextUtils2
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.tablayout.base.TabItem

class TextTabItem(private var tagValue: Any, private var titleValue: String?) :
    TabItem {

    override fun getTag(): Any = tagValue

    /**
     * Inflated once on first access and reused by createView, applyTabState and bindView;
     * BelvavikApp.currentActivity must be set by then.
     */
    val binding by lazy { createBinding() }

    private fun createBinding(): SingleTextItemBinding {
        return SingleTextItemBinding.inflate(
            LayoutInflater.from(BelvavikApp.currentActivity)
        )
    }

    override fun createView(): View? {
        return binding.root.rootView
    }

    override fun getTitle(): String {
        return TextUtils2.formatTitle(titleValue)
    }

    override fun applyTabState(context: Context, isSelected: Boolean, tabView: View?) {
        tabView ?: return

        // Color.parseColor reads these #RRGGBB strings and throws IllegalArgumentException on a
        // malformed one.
        val textColor = if (isSelected) "#3A3B40" else "#8D8D91"
        val parsedTextColor = Color.parseColor(textColor)

        val tabBackground = if (isSelected) "#ffffff" else "#464649"
        val parsedBackground = Color.parseColor(tabBackground)

        // A tint recolours whatever background the inflated root already has. If the root has no
        // background, the tint has no visible effect.
        binding.root.backgroundTintList = ColorStateList.valueOf(parsedBackground)
        binding.titleText.typeface = resolveTypeface(context, isSelected)
        binding.titleText.setTextColor(parsedTextColor)
    }

    /**
     * Only the label text is set. The view parameter is ignored, and the text goes to the shared
     * binding.
     */
    override fun bindView(view: View, text: String) {
        binding.titleText.text = text
    }

    private fun resolveTypeface(context: Context, isSelected: Boolean): Typeface? {
        return if (isSelected) {
            ResourcesCompat.getFont(context, Dimens.fontSelected)
        } else {
            ResourcesCompat.getFont(context, Dimens.fontUnselected)
        }
    }
}
