/*
 * Footer view that takes its message from the text XML attribute, inflates an icon-and-text row
 * and makes both the subtitle and the icon dial one phone number read from string resources. The
 * constructor reads and recycles the attributes, then passes the message to bindMessage, which can
 * be called again later to show a different message.
 */
package com.belvavik.android.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.IconTextBinding
import app.di.Strings
import app.di.Styleable
import app.support.dialPhone
import app.util2.orDefault

class PopupFooterCRView @JvmOverloads constructor(context: Context, attr: AttributeSet?) : RelativeLayout(context, attr) {


    init {
        val typedAttrs = this.context.obtainStyledAttributes(attr, Styleable.CommonView)
        val message = typedAttrs.getString(Styleable.CommonView_text).orDefault()

        typedAttrs.recycle()

        bindMessage(context, message)
    }

    fun bindMessage(context: Context, message: String) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Clearing the children first means each bindMessage call replaces the row instead of
        // adding a second one below it.
        this.removeAllViews()

        val binding = IconTextBinding.inflate(inflater, this, true)

        val phoneNumber = this.resources.getString(Strings.popupFooterPhone)

        binding.titleText.text = message

        binding.subtitleText.setOnClickListener {
            onPhoneClick(phoneNumber, it)
        }

        binding.icon.setOnClickListener {
            onPhoneCallClick(phoneNumber, it)
        }
    }

    private fun onPhoneClick(phone: String, view: View) {
        phone.dialPhone()
    }

    private fun onPhoneCallClick(phone: String, view: View) {
        phone.dialPhone()
    }


}
