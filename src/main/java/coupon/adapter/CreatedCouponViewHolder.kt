/*
 * Fills a created or mixed coupon row: background by focus, a game label, two icons toggled by the
 * reservation and super-odd flags, a location, a date, a cost and a click listener. The label is
 * built in two steps, and the fixed-odds step can replace the first result.
 */
package coupon.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TrackRowBinding
import app.di.ColorRes
import app.support.MoneyFormat
import app.util2.DateUtils
import app.util2.addTlSuffix
import app.util2.orFalse
import betting.BetType
import com.belvavik.android.data.dto.coupons.CouponListDto
import java.util.Date

class CreatedCouponViewHolder(private val binding: TrackRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(coupon: CouponListDto, isFocused: Boolean, onItemClick: (Int) -> Unit) {
        val context = binding.root.context
        val bgColor = if (isFocused) ColorRes.focusedBackground else ColorRes.background
        binding.root.setBackgroundColor(context.getColor(bgColor))

        // For ALTILI_GANYAN with raceNo 3, the label is the bet type's value followed by " - 3.
        // Koşu". Other types, or a null raceNo, add nothing.
        var gameType = coupon.gameTypeEnum?.value + (if (coupon.gameTypeEnum == BetType.ALTILI_GANYAN)
            when (val raceNo = coupon.raceNo) {
                null -> ""
                else -> " - " + raceNo.toInt() + ". Koşu"
            } else "")

        // Only an explicit true counts here. A null fob keeps the label built above.
        if (coupon.fob == true) {
            gameType = if (coupon.isCombined.orFalse()) "Sabit İhtimalli" else "${coupon.gameTypeEnum?.value} - Sabit İhtimalli"
        }

        binding.icon.visibility = if (coupon.hasReservationId) View.VISIBLE else View.GONE
        binding.arrowIcon.visibility = if (coupon.hasSuperTotalOdd) View.VISIBLE else View.GONE

        binding.subtitle.text = gameType
        binding.time.text = (when (coupon.isCombined.orFalse()) {
            true -> "Kombine"
            else -> coupon.hippodrome?.city
        })
        // A null date or cost clears whatever text the recycled row last held.
        binding.amount.text = coupon.createdDate?.let {
            DateUtils.formatDateTime(Date(it.toLong()))
        } ?: ""
        binding.title.text = coupon.cost?.let { MoneyFormat.formatFloat(it.toFloat()).addTlSuffix() } ?: ""
        // The position is read when the row is tapped, not when it is bound, so it follows moves.
        // RecyclerView gives NO_POSITION (-1) once the row is unbound.
        binding.root.setOnClickListener { onItemClick(bindingAdapterPosition) }
    }
}
