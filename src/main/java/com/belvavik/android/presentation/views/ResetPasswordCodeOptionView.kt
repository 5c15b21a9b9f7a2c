/*
 * Panel for choosing how a password-reset code is sent. Tapping the left or right panel records
 * EMAIL or SMS and highlights that panel. The confirm button passes the choice to the listener,
 * and the other button hides the view. bind must run before confirming, since it supplies the
 * listener and makes the view visible with the masked email and phone.
 */
package com.belvavik.android.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.ButtonPairBinding
import app.di.Strings
import app.listeners.CodeOptionListener
import app.support.DialogHelper
import app.util2.orDefault
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.ResetPasswordChoiceDto

class ResetPasswordCodeOptionView(context: Context, attr: AttributeSet?) : RelativeLayout(context, attr) {

    /**
     * Stays null until a panel is tapped; confirming while it is null shows a prompt dialog
     * instead of calling the listener.
     */
    private var option: String? = null
    private lateinit var binding: ButtonPairBinding
    /**
     * Assigned only by bind; confirming with an option chosen before bind has run throws, because
     * this lateinit is still unset.
     */
    private lateinit var listener: CodeOptionListener

    init {
        this.setupViews(context)
    }

    fun setupViews(context: Context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = ButtonPairBinding.inflate(inflater, this, true)

        binding.primaryButton.setOnClickListener {
            this.hideView(it)
        }

        binding.secondaryButton.setOnClickListener {
            this.onConfirmClick(context, it)
        }

        binding.leftPanel.setOnClickListener {
            this.onEmailSelected(binding, it)
        }

        binding.rightPanel.setOnClickListener {
            this.onSmsSelected(binding, it)
        }
    }

    private fun hideView(view: View) {
        this.visibility = View.GONE
    }

    private fun onConfirmClick(context: Context, view: View) {
        val option = this.option

        if (option != null) {
            this.listener.onOptionSelected(option.orDefault())
        } else {
            val activity = BelvavikApp.currentActivity

            // With no current activity there is nowhere to show the dialog, so the tap does
            // nothing.
            if (activity != null)
                DialogHelper.showDialog(activity, message = context.getString(Strings.resetPasswordSelectOption))
        }
    }

    private fun onEmailSelected(binding: ButtonPairBinding, view: View) {
        this.option = "EMAIL"

        // The two panels are kept mutually exclusive: selecting one clears the other's selected
        // state.
        binding.rightPanel.isSelected = false
        binding.leftPanel.isSelected = true
    }

    private fun onSmsSelected(binding: ButtonPairBinding, view: View) {
        this.option = "SMS"

        binding.rightPanel.isSelected = true
        binding.leftPanel.isSelected = false
    }

    /**
     * Shows the masked contacts and makes the view visible; the listener
     * is only called once an option has been selected
     */
    fun bind(maskedInfo: ResetPasswordChoiceDto, listener: CodeOptionListener) {
        this.listener = listener

        binding.titleText.text = maskedInfo.email // masked email
        binding.valueText.text = maskedInfo.phoneNumber // masked phone

        this.visibility = View.VISIBLE
    }
}
