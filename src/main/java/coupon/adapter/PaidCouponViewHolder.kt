/*
 * Fills a paid or won coupon row with the same label, icons, location, date and cost as the
 * created row, plus the earnings amount. Earnings add the base payout and any super-odd bonus in
 * BigDecimal before formatting.
 */
package coupon.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoPanelBinding2
import app.di.ColorRes
import app.support.MoneyFormat
import app.util2.DateUtils
import app.util2.addTlSuffix
import app.util2.orFalse
import betting.BetType
import com.belvavik.android.data.dto.coupons.CouponListDto
import java.math.BigDecimal
import java.util.Date

class PaidCouponViewHolder(private val binding: InfoPanelBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(coupon: CouponListDto, isFocused: Boolean, onItemClick: (Int) -> Unit) {
        val context = binding.root.context
        val bgColor = if (isFocused) ColorRes.focusedBackground else ColorRes.background
        binding.root.setBackgroundColor(context.getColor(bgColor))

        var gameType = coupon.gameTypeEnum?.value + (if (coupon.gameTypeEnum == BetType.ALTILI_GANYAN)
            when (val raceNo = coupon.raceNo) {
                null -> ""
                else -> " - " + raceNo.toInt() + ". Koşu"
            } else "")

        // Fixed odds replace the label built above, and any race suffix is dropped.
        if (coupon.fob == true) {
            gameType = if (coupon.isCombined.orFalse()) "Sabit İhtimalli" else "${coupon.gameTypeEnum?.value} - Sabit İhtimalli"
        }
        binding.leftIcon.visibility = if (coupon.hasReservationId) View.VISIBLE else View.GONE
        binding.rightIcon.visibility = if (coupon.hasSuperTotalOdd) View.VISIBLE else View.GONE

        binding.fourthText.text = gameType
        binding.fifthText.text = (when (coupon.isCombined.orFalse()) {
            true -> "Kombine"
            else -> coupon.hippodrome?.city
        })

        binding.secondText.text = coupon.createdDate?.let {
            DateUtils.formatDateTime(Date(it.toLong()))
        } ?: ""
        binding.firstText.text = coupon.cost?.let { MoneyFormat.formatFloat(it.toFloat()).addTlSuffix() } ?: ""
        // When earnings is null, this call does not set thirdText, so the view keeps whatever text
        // it already held.
        coupon.earnings?.let { earnings ->
            val superOddEarnings = coupon.superOddEarnings
            if (superOddEarnings != null) {
                // Going through the Double's string keeps the short decimal: 12.5 becomes exactly
                // 12.5, not the binary expansion that BigDecimal(Double) would give. Earnings of
                // 100.00 plus 12.5 formats as 112.50.
                val total = earnings.add(BigDecimal(superOddEarnings.toDouble().toString()))
                binding.thirdText.text = MoneyFormat.formatDecimal(total).addTlSuffix()
            } else {
                binding.thirdText.text = MoneyFormat.formatDecimal(earnings).addTlSuffix()
            }
        }
        binding.root.setOnClickListener { onItemClick(bindingAdapterPosition) }
    }
}
