/*
 * An empty-state panel with an icon, a title, a message and an action button. The message and
 * title setters toggle and fill the two text views, while show writes them directly and makes the
 * panel visible. The button's label, background and click handler are set through buttonText,
 * buttonColorResource and setOnButtonClickListener.
 */
package com.belvavik.android.presentation.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.ButtonTextImageBinding
import app.di.ResourceIdsC
import app.util2.TextUtils2

class EmptyStateViewWithCallToAction(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Shown in titleText; a null or empty value hides the line.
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
     * Shown in subtitleText; hidden when null or empty.
     */
    var title: String? = null
        get() = field
        set(value) {
            field = value
            val hasValue = value?.isNotEmpty() ?: false
            binding.subtitleText.visibility = if (hasValue) View.VISIBLE else View.GONE
            binding.subtitleText.text = TextUtils2.orEmptyString(value)
        }

    var buttonText: String? = null
        get() = field
        set(value) {
            field = value
            // Reads the field just assigned, so this is the same as setting the new value.
            binding.actionButton.text = buttonText
        }
    var buttonColorResource: Int = 0
        get() = field
        set(value) {
            field = value
            // The id is loaded with ContextCompat.getDrawable, so it must name a drawable.
            binding.actionButton.background = ContextCompat.getDrawable(context, buttonColorResource)
        }

    private var iconRes: Int = 0
    lateinit var binding: ButtonTextImageBinding

    init {
        inflateBinding()
    }

    private fun getIconResFor(iconType: Int): Int {
        // Type 2 and any unlisted value fall back to ICON_TYPE_2.
        return when (iconType) {
            1 -> ResourceIdsC.ICON_TYPE_1
            3 -> ResourceIdsC.ICON_TYPE_3
            4 -> ResourceIdsC.ICON_TYPE_4
            else -> ResourceIdsC.ICON_TYPE_2
        }
    }

    fun inflateBinding() {
        binding = ButtonTextImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showMessage(message: String?) = run {
        // Shows the message alone with the type-2 icon, and the title line is hidden.
        show(null, message, iconType = 2)
    }

    /**
     * Wraps the lambda in a click listener on actionButton. A later call replaces the earlier
     * handler.
     */
    fun setOnButtonClickListener(onclick: (View) -> Unit) = binding.actionButton.setOnClickListener {
        onclick(it)
    }

    /**
     * Does not update the message and title properties, so their getters return what was last set
     * through them.
     */
    fun show(title: String?, message: String?, iconType: Int) = run {
        visibility = View.VISIBLE

        val iconResId = getIconResFor(iconType)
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
        // 0 does nothing. Otherwise both text lines share the color.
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
