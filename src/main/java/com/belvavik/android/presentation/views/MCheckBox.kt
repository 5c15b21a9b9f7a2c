/*
 * A checkbox row made of a tappable icon and a label, set up from layout attributes. The
 * constructor reads the label, the clickable and checked flags, the icon and the label style, then
 * inflateLayout applies them. It wires the icon to toggle the state and the label to pass the
 * click to an outside listener. setChecked is the one place the state changes: it updates the
 * icon's selected flag and calls the listener only when the value actually flips.
 */
package com.belvavik.android.presentation.views

import androidx.core.widget.TextViewCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.databinding.HeaderItemBinding
import res.StyleableIds
import app.util2.TextUtils2
import app.util2.ViewExtensions.setDebouncedClickListener

class MCheckBox(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged()
    }

    /** The listener under the form the register screen implements: onChecked on each change. */
    interface OnCheckedListener : OnCheckedChangeListener {
        fun onChecked()
        override fun onCheckedChanged() = onChecked()
    }
    //from xml
    private var label: String = ""
    /**
     * Defaults to true when the attribute is absent. When false, icon taps are ignored, but
     * setChecked still works.
     */
    private var clickable: Boolean = false
    private var checked: Boolean = false
    /**
     * Style resource id for the label, applied only when positive.
     */
    private var labelColor: Int = 0
    private var iconDrawable: Drawable? = null

    /**
     * Cleared on detach, so it must be set again after the view is reattached.
     */
    private var labelClickListener: View.OnClickListener? = null
    private var onCheckedListener: OnCheckedChangeListener? = null

    private lateinit var binding: HeaderItemBinding

    init {
        val a = this.context.obtainStyledAttributes(attrs, StyleableIds.Attributes)
        label = TextUtils2.orEmptyString(a.getString(StyleableIds.Label))
        clickable = a.getBoolean(StyleableIds.Clickable, true)
        checked = a.getBoolean(StyleableIds.Checked, false)
        iconDrawable = a.getDrawable(StyleableIds.Icon)
        labelColor = a.getInteger(StyleableIds.LabelColor, 0)
        a.recycle()
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = HeaderItemBinding.inflate(inflater, this, true)
        if (label.isNotEmpty()) {
            setLabel(label)
        }
        // The label never toggles the state; it only calls labelClickListener, if there is one.
        binding.label.setDebouncedClickListener {
            dispatchLabelClick(this)
        }
        binding.icon.setOnClickListener { onCheckBoxClick(this) }
        iconDrawable?.let {
            binding.icon.setImageDrawable(it)
        }
        if (labelColor > 0) {
            TextViewCompat.setTextAppearance(binding.label, labelColor)
        }
        // No callback fires here, because the value is unchanged and no listener is registered
        // yet.
        setChecked(checked)
    }

    fun getChecked(): Boolean {
        return checked
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        labelClickListener = null
    }

    fun setChecked(value: Boolean) {
        val hadValue = checked
        checked = value
        binding.icon.isSelected = checked
        // Setting the same value again, such as setChecked(true) while already checked, refreshes
        // the icon but calls no listener.
        if (hadValue != checked) {
            onCheckedListener?.onCheckedChanged()
        }
    }

    fun setLabel(value: String?) {
        label = TextUtils2.orEmptyString(value)
        // Null becomes empty before TextUtils2.toHtmlSpanned builds the label text.
        binding.label.text = TextUtils2.toHtmlSpanned(label)
    }

    fun setLabelClickListener(listener: View.OnClickListener?) {
        labelClickListener = listener
    }

    fun setOnCheckedListener(listener: OnCheckedChangeListener?) {
        onCheckedListener = listener
    }

    fun setSpannableString(value: SpannableString) {
        // LinkMovementMethod lets clickable spans in the string respond to taps.
        binding.label.movementMethod = LinkMovementMethod.getInstance()
        binding.label.setText(value, TextView.BufferType.SPANNABLE)
        binding.label.isSelected = true
    }

    companion object {
        @JvmStatic
        private fun onCheckBoxClick(view: MCheckBox) = run {
            // Icon taps are ignored when the box is not clickable.
            if (view.clickable) {
                view.setChecked(!view.getChecked())
            }
        }
        @JvmStatic
        private fun dispatchLabelClick(view: MCheckBox) = view.labelClickListener?.onClick(view)
    }
}

/** The state as the Kotlin screens read and set it (`checkBox.checked`), through getChecked/setChecked. */
var MCheckBox.checked: Boolean
    get() = getChecked()
    set(value) = setChecked(value)
