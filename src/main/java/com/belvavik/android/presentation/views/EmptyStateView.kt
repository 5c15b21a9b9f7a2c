/*
 * An empty-state panel with an icon, a title line and a message line. Content reaches the views in
 * one of two ways: through the message and title setters, which store the value and toggle
 * visibility, or through show, which writes the views directly and also makes the panel visible.
 * hide makes the panel gone. Icons are picked from a small integer type by getIconResFor.
 */
package com.belvavik.android.presentation.views

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.TextImageBinding
import app.di.Dimens
import app.di.ResourceIdsC
import app.util2.TextUtils2

class EmptyStateView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Drives titleText, not subtitleText. A null or empty value hides it and sets empty text.
     */
    var message: String? = null
        get() = field
        set(value) {
            field = value
            val hasValue = value?.isNotEmpty() ?: false
            binding.titleText.visibility = if (hasValue) View.VISIBLE else View.GONE
            binding.titleText.text = TextUtils2.orEmptyString(value)
        }
    /**
     * Drives subtitleText, which is hidden when the value is null or empty.
     */
    var title: String? = null
        get() = field
        set(value) {
            field = value
            val hasValue = value?.isNotEmpty() ?: false
            binding.subtitleText.visibility = if (hasValue) View.VISIBLE else View.GONE
            binding.subtitleText.text = TextUtils2.orEmptyString(value)
        }
    private var iconRes: Int = 0
    lateinit var binding: TextImageBinding

    init {
        inflateBinding()
    }

    /**
     * Types 1, 3 and 4 map to their own icons. Type 2 and any other value, such as 0, get
     * ICON_TYPE_2.
     */
    private fun getIconResFor(iconType: Int): Int {
        return when (iconType) {
            1 -> ResourceIdsC.ICON_TYPE_1
            3 -> ResourceIdsC.ICON_TYPE_3
            4 -> ResourceIdsC.ICON_TYPE_4
            else -> ResourceIdsC.ICON_TYPE_2
        }
    }

    /** The message under the names some screens set it by. */
    var text: String?
        get() = message
        set(value) { message = value }
    var emptyText: String?
        get() = message
        set(value) { message = value }

    /** Clears the message and the title, for a fresh show; returns the view for chaining. */
    fun reset(): EmptyStateView {
        // Goes through the setters, so both text views end up gone.
        message = null
        title = null
        return this
    }

    fun hide() = run { visibility = View.GONE }

    fun inflateBinding() {
        binding = TextImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun applyTypeface(): EmptyStateView {
        // Only the message line, titleText, gets the font.
        binding.titleText.typeface = ResourcesCompat.getFont(binding.titleText.context, Dimens.FONT_FAMILY)
        return this
    }

    fun showMessage(message: String?) = run {
        // Type 2 gives the default icon, and the title line is hidden.
        show(null, message, iconType = 2)
    }

    /**
     * Writes the views directly without updating the message and title properties, so their
     * getters keep the values set earlier.
     */
    fun show(title: String?, message: String?, iconType: Int) = run {
        visibility = View.VISIBLE

        val iconResId = getIconResFor(iconType)
        // A non-positive id leaves the current image in place.
        if (iconResId > 0) {
            binding.iconView.setImageResource(iconResId)
        }

        val hasTitle = title?.isNotEmpty() ?: false

        if (hasTitle) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = title
        }
        else {
            binding.subtitleText.visibility = View.GONE
        }

        val hasMessage = message?.isNotEmpty() ?: false
        if (hasMessage) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = message
        }
        else {
            binding.titleText.visibility = View.GONE
        }
    }

    fun setColor(colorRes: Int) {
        // 0 means no color. Otherwise both text lines get the same resolved color.
        if (colorRes == 0) return
        binding.titleText.setTextColor(ContextCompat.getColor(context, colorRes))
        binding.subtitleText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setIcon(iconType: Int) {
        iconRes = getIconResFor(iconType)
        // The looked-up iconRes is passed as the image resource.
        if (iconRes > 0) {
            binding.iconView.setImageResource(iconRes)
        }
    }
}
