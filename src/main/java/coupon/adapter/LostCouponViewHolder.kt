/*
 * Fills a row for a lost or about-to-lose coupon. It sets the same fields as the created row and
 * adds a status label whose text and color come from the raw status string. bind fills the shared
 * fields first and then calls getStatusText and getStatusColor. Both compare the string against
 * each CouponStatus type value, not against the enum constant.
 */
package coupon.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextListBinding
import app.di.ColorRes
import app.di.StringRes
import app.support.MoneyFormat
import app.util2.DateUtils
import app.util2.addTlSuffix
import app.util2.orFalse
import betting.BetType
import betting.CouponStatus
import com.belvavik.android.data.dto.coupons.CouponListDto
import java.util.Date

class LostCouponViewHolder(private val binding: ImageTextListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(coupon: CouponListDto, isFocused: Boolean, onItemClick: (Int) -> Unit) {
        val context = binding.root.context
        val bgColor = if (isFocused) ColorRes.focusedBackground else ColorRes.background
        binding.root.setBackgroundColor(context.getColor(bgColor))

        // Same label rules as the created row: ALTILI_GANYAN gains a race suffix, and fixed odds
        // replace the label.
        var gameType = coupon.gameTypeEnum?.value + (if (coupon.gameTypeEnum == BetType.ALTILI_GANYAN)
            when (val raceNo = coupon.raceNo) {
                null -> ""
                else -> " - " + raceNo.toInt() + ". Koşu"
            } else "")


        if (coupon.fob == true) {
            gameType = if (coupon.isCombined.orFalse()) "Sabit İhtimalli" else "${coupon.gameTypeEnum?.value} - Sabit İhtimalli"
        }

        binding.avatarImage.visibility = if (coupon.hasReservationId) View.VISIBLE else View.GONE
        binding.badgeImage.visibility = if (coupon.hasSuperTotalOdd) View.VISIBLE else View.GONE

        binding.statusText.text = gameType
        binding.footerText.text = (when (coupon.isCombined.orFalse()) {
            true -> "Kombine"
            else -> coupon.hippodrome?.city
        })
        // createdDate is read as epoch milliseconds. If it is null, the row's text is cleared.
        binding.subtitleText.text = coupon.createdDate?.let { DateUtils.formatDateTime(Date(it.toLong())) } ?: ""
        binding.nameText.text = coupon.cost?.let { MoneyFormat.formatFloat(it.toFloat()).addTlSuffix() } ?: ""
        binding.root.setOnClickListener { onItemClick(bindingAdapterPosition) }
        // Color and text are both set on every bind, so a recycled row never keeps an earlier
        // coupon's status.
        binding.priceText.setTextColor(context.getColor(getStatusColor(coupon.status)))
        binding.priceText.text = context.getString(getStatusText(coupon.status))
    }

    /**
     * Any status other than the two will-lose types reads as lost, null included.
     */
    fun getStatusText(status: String?): Int =
        if (status != CouponStatus.WILL_LOST.type && status != CouponStatus.WILL_LOST_IN_PROGRESS.type) StringRes.couponLost
        else StringRes.couponWillLose

    /**
     * when takes the first matching branch. WON and PAID get the won color, CREATED gets the
     * created color, and both will-lose types get their own color. LOST, null and unknown strings
     * fall to the lost color.
     */
    fun getStatusColor(status: String?): Int = when (status) {
        CouponStatus.WON.type, CouponStatus.PAID.type -> ColorRes.wonStatus
        CouponStatus.WON.type, CouponStatus.CREATED.type -> ColorRes.createdStatus
        CouponStatus.WILL_LOST_IN_PROGRESS.type, CouponStatus.WILL_LOST.type -> ColorRes.willLoseStatus
        else -> ColorRes.lostStatus
    }
}
