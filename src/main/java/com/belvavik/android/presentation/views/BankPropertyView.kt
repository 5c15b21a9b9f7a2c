/*
 * Shows one bank payment option from a BankPropertyDto in the inflated IconToolbarBinding layout.
 * setBankProperty picks one of two layouts by commission type, puts the channel name in the
 * caption and picks an icon from the channel code, using formatCommission and getChannelIconRes as
 * helpers.
 */
package com.belvavik.android.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.IconToolbarBinding
import app.di.DrawableRes
import app.support.MoneyFormat
import app.util2.NumberUtils
import app.util2.TextUtils2
import com.belvavik.android.data.dto.finance.BankPropertyDto

class BankPropertyView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var binding: IconToolbarBinding? = null

    init {
        binding = IconToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The nullable float goes through NumberUtils.floatOrDefault, then it is money-formatted and
     * given a TL suffix by TextUtils2.
     */
    private fun formatCommission(commission: Float?): String {
        val amount = NumberUtils.floatOrDefault(commission)
        val formattedCommission = MoneyFormat.formatFloat(amount)
        return TextUtils2.addTlSuffix(formattedCommission)
    }

    /**
     * Both ATM channels share one icon, and null or any unknown code falls back to the internet
     * icon.
     */
    private fun getChannelIconRes(channel: String?): Int {
        return when (channel) {
            "ATM_WITHOUT_CARD" -> return DrawableRes.ICON_ATM
            "ATM_WITH_CARD" -> return DrawableRes.ICON_ATM
            "INTERNET" -> return DrawableRes.ICON_INTERNET
            "MOBILE" -> return DrawableRes.ICON_MOBILE
            "PHONE" -> return DrawableRes.ICON_PHONE
            else -> DrawableRes.ICON_INTERNET
        }
    }

    fun setBankProperty(dto: BankPropertyDto?) {
        // Copied to a local so the nullable field smart-casts. A null dto leaves the view
        // unchanged.
        val binding = binding
        if (binding != null && dto != null) {
            // Only one of the two layouts is shown: "FREE" shows startLayout with the description,
            // and anything else, null included, shows endLayout with the commission.
            val isFreeCommission = dto.commissionType == "FREE"
            binding.startLayout.visibility = if (isFreeCommission) View.VISIBLE else View.GONE
            binding.endLayout.visibility = if (isFreeCommission) View.GONE else View.VISIBLE

            if (isFreeCommission) {
                binding.titleText.text = dto.description
            } else {
                binding.subtitleText.text = formatCommission(dto.commission)
            }

            binding.captionText.text = dto.bankChannel?.name
            binding.iconButton.setImageResource(getChannelIconRes(dto.bankChannel?.channel))
        }
    }
}
