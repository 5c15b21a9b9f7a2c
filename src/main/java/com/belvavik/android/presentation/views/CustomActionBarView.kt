/*
 * An action bar row with a title and a back button, set up from layout attributes. The constructor
 * reads the title and background color, recycles the TypedArray, then inflates ActionRowBinding
 * and applies them. The button asks the current activity to go back.
 */
package com.belvavik.android.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.ActionRowBinding
import res.StyleableIds
import app.util2.TextUtils2
import com.belvavik.android.BelvavikApp

class CustomActionBarView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var title: String? = ""
    private var backgroundColor: Int = 0
    lateinit var binding: ActionRowBinding

    init {
        // Read before inflating because inflateLayout applies these values.
        val a = this.context.obtainStyledAttributes(attrs, StyleableIds.Attributes)
        title = TextUtils2.orEmptyString(a.getString(StyleableIds.Title))
        backgroundColor = a.getInt(StyleableIds.BackgroundColor, 0)
        a.recycle()
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ActionRowBinding.inflate(inflater, this, true)

        // An empty title keeps whatever text the layout defines.
        if (title?.isNotEmpty() == true) {
            binding.titleText.text = title
        }

        // 0 means the attribute was absent, so the layout's own background stays.
        if (backgroundColor != 0) {
            binding.rowLayout.setBackgroundColor(backgroundColor)
        }

        binding.actionButton.setOnClickListener(::onBackClick)
    }

    fun setTitle(value: String?) {
        title = value
        binding.titleText.text = value
    }

    companion object {
        /**
         * Does nothing when BelvavikApp has no current activity.
         */
        private fun onBackClick(view: View) {
            BelvavikApp.currentActivity?.onBackSafety()
        }
    }
}
