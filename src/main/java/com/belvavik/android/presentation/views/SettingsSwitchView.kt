/*
 * Settings row with a title and a toggle whose checked state lives in this view rather than in the
 * toggle widget. Attributes supply the initial title and state, and initViews pushes them into the
 * inflated row. Every change, whether from a tap or from a caller, goes through setChecked.
 * setChecked mirrors the state onto the toggle and notifies the ChangeListener only when the value
 * actually changes.
 */
package com.belvavik.android.presentation.views

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.ToggleRowBinding
import app.di.Fonts
import app.di.Styleable
import app.util2.orDefault

class SettingsSwitchView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?): RelativeLayout(context, attributeSet) {

    lateinit var binding: ToggleRowBinding

    /**
     * Read only by initViews, so changing it after construction does not update the title.
     */
    var description: String = ""
    var listener: ChangeListener? = null
    private var checked: Boolean = false
    private var enabled: Boolean = false

    init {
        val attrsArray = this.context.obtainStyledAttributes(attributeSet, Styleable.CommonView)

        checked = attrsArray.getBoolean(Styleable.CommonView_checked, false)
        enabled = attrsArray.getBoolean(Styleable.CommonView_enabled, false)

        description = attrsArray.getString(Styleable.CommonView_text).orDefault()

        checked = attrsArray.getBoolean(Styleable.CommonView_checked, false)

        initViews(context)
        attrsArray.recycle()
    }

    interface ChangeListener {
        fun onChanged()
    }

    /** The listener under the form the communication-permissions screen implements: onChange on each toggle. */
    interface OnChangeListener : ChangeListener {
        fun onChange()
        /**
         * Lets an OnChangeListener be registered wherever a ChangeListener is expected; onChanged
         * just forwards to onChange.
         */
        override fun onChanged() = onChange()
    }

    fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = ToggleRowBinding.inflate(inflater, this, true)

        this.binding.title.text = this.description
        this.binding.toggleDarkTheme.isChecked = this.checked
        this.binding.toggleDarkTheme.setOnClickListener {
            this.onToggleClick(it)
        }
    }

    /**
     * Flips the stored state rather than reading the toggle, so the field stays the source of
     * truth and the toggle is reset to match it.
     */
    private fun onToggleClick(view: View) {
        // set state of checked
        this.setChecked(!this.checked)

    }

    fun setTextStyle(txtColor: String?) {
        // Throws if the font resource cannot be loaded. txtColor must be a string that
        // Color.parseColor accepts, such as "#1A1A1A", or the next line throws.
        val fontTypeface: Typeface = ResourcesCompat.getFont(this.context, Fonts.settingsTextFont)!!
        binding.title.setTextColor(Color.parseColor(txtColor))
        binding.title.typeface =  fontTypeface
    }

    fun setChangeListener(listener: ChangeListener?) {
        this.listener = listener
    }

    fun getChecked(): Boolean {
        return checked
    }

    fun setChecked(state: Boolean) {
        val oldState = this.checked

        this.checked = state

        this.binding.toggleDarkTheme.isChecked = state

        // For example, calling setChecked(true) on a row that is already checked updates the
        // toggle but fires no callback.
        if (oldState != this.checked) {
            this.listener?.onChanged()
        }
    }

    fun getTxtDescription():CustomFontText{
        return binding.title
    }

}

/** The state and the listener as the Kotlin screens read and set them (`switch.checked`, `switch.changeListener`). */
var SettingsSwitchView.checked: Boolean
    get() = getChecked()
    set(value) = setChecked(value)

var SettingsSwitchView.changeListener: SettingsSwitchView.ChangeListener?
    get() = listener
    set(value) = setChangeListener(value)
