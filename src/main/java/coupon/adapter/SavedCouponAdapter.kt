/*
 * Lists saved coupons in a single row layout and reports taps by coupon id, not by position. Rows
 * index couponList directly with no filtering, and bind fills the holder's views from one
 * SavedCouponDto.
 */
package coupon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoPanelBinding
import app.support.MoneyFormat
import app.support.UiHelper
import app.util2.DateUtils
import app.util2.addTlSuffix
import app.util2.orDefault
import app.util2.orDefaultText
import betting.BetType
import com.belvavik.android.data.dto.coupons.SavedCouponDto
import java.util.Date

class SavedCouponAdapter(
    private val couponList: List<SavedCouponDto>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SavedCouponViewHolder(val binding: InfoPanelBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun bind(holder: SavedCouponViewHolder, position: Int) {
        val item = couponList.getOrNull(position) ?: return
        val binding = holder.binding

        binding.noteText.text = item.ticketName
        binding.dateText.text = DateUtils.formatDateTime(Date(item.createdDate.orDefault()))
        /**
         * A null cost leaves nameText unset in this call.
         */
        item.cost?.let { binding.nameText.text = MoneyFormat.formatFloat(it.toFloat()).addTlSuffix() }
        /**
         * If the game type is unknown or missing, the label falls back to orDefaultText's result.
         */
        var game = BetType.findByName(item.gameType.orDefaultText())?.value.orDefaultText()
        /**
         * For ALTILI_GANYAN, raceNo 3 appends " - 3. Koşu". A null raceNo appends nothing.
         */
        if (BetType.findByName(item.gameType.orDefaultText()) == BetType.ALTILI_GANYAN) {
            game = game + when (val raceNo = item.raceNo) {
                null -> ""
                else -> " - " + raceNo.toInt() + ". Koşu"
            }
        }
        binding.amountText.text = game
        binding.statusText.text = item.hippodrome?.city
        binding.root.setOnClickListener {
            // The id is checked when the row is tapped. A null id shows a toast instead of calling
            // onItemClick.
            when (val id = item.id) {
                null -> UiHelper.showToast("Bilinmeyen bir hata oluştu.")
                else -> onItemClick(id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCouponViewHolder {
        return SavedCouponViewHolder(InfoPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = couponList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SavedCouponViewHolder.
        bind(holder as SavedCouponViewHolder, position)
    }
}
