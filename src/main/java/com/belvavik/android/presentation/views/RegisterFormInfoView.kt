/*
 * Framed text block whose label is set once from the text XML attribute and can later be replaced
 * with styled text through the text property.
 */
package com.belvavik.android.presentation.views

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.FrameTextBinding
import app.di.Styleable

class RegisterFormInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: FrameTextBinding

    var text: Spanned = SpannedString("")
        set(value) {
            field = value
            binding.titleText.text = value
        }

    init {
        val inflater = LayoutInflater.from(context)

        binding = FrameTextBinding.inflate(inflater, this, true)

        // attrs is null when the view is built from code; the label then keeps its layout text.
        attrs?.let {
            val attributesArray = context.obtainStyledAttributes(it, Styleable.RegisterFormInfoView, 0,0)

            val text = attributesArray.getString(Styleable.RegisterFormInfoView_text)
            // This writes the label directly and bypasses the text setter, so the property still
            // reads as the empty SpannedString after inflation.
            binding.titleText.text = text

            attributesArray.recycle()
        }
    }


}
