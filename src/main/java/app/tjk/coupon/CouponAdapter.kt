/*
 * Renders each coupon as a card with its author, counts, amount, bet type, race and legs, plus a
 * play button that hands the coupon back through callBack. The bet type is resolved twice: once
 * from the numeric betTypeId and once from playableBetTypeName. The first drives the leg list and
 * the header text; the second decides whether and how the coupon can be played. setItems replaces
 * the whole list and redraws.
 */
package app.tjk.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import betting.BetType
import app.support2.BetCalculator
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import app.databinding.RaceDetailBinding
import app.util2.addTlSuffix
import app.util2.loadUrlInto
import app.util2.orEmptyText
import app.util2.orZero
import app.util2.orZeroDouble
import res.StringRes
import app.support.MoneyFormat
import app.support.UiHelper.dpToPx

class CouponAdapter(
    private var items: List<PrivoMexDto> = mutableListOf(),
    private val callBack: (PrivoMexDto, BetType?) -> Unit
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    class CouponViewHolder(val binding: RaceDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = RaceDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CouponViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // An out-of-range position binds nothing instead of throwing.
        val item = items.getOrNull(position) ?: return
        val betTypeId = BetType.findByType(item.betTypeId.orZero())
        val betTypeName = BetType.findByName(item.playableBetTypeName.orEmptyText())


        with(holder.binding) {
            val ctx = root.context
            avatar.loadUrlInto(item.author?.photoUrl)
            oddsText.text = "${item.author?.name.orEmptyText()} ${item.author?.surName.orEmptyText()}"
            nameText.text = "${item.betCount}"
            ageText.text = "${item.misli}"
            jockeyText.text =
                MoneyFormat.formatNumber(item.couponAmount.orZeroDouble()).addTlSuffix()
            val betTypeStr = BetType.findValueByType(item.betTypeId.orZero())
            val runNo = ctx.getString(StringRes.raceNumber, item.runNo.orZero().toString())
            weightText.text = StringBuilder()
                .apply {
                    append("$betTypeStr")
                    append(" - $runNo")
                    item.raceStartTime.takeIf { !it.isNullOrEmpty()  }?.let {
                        append(" - ${item.raceStartTime}")
                    }
                }.toString()

            // Each bind gives the nested list a fresh LegRunsAdapter set up for this coupon's bet
            // type.
            val adapter = LegRunsAdapter()
            runnersList.adapter = adapter
            adapter.setData(item.legRuns, betTypeId)
            trainerText.text = item.couponName
            actionButton.isSelected = item.status == "ACTIVE"

            // No play text for the playable type means the coupon cannot be played. The fallback
            // branch clears the selection and the listener because recycled holders keep them from
            // earlier coupons.
            BetCalculator.getPlayTextRes(betTypeName)?.let {
                actionButton.setOnClickListener {
                    callBack(item,betTypeName)
                }
                // When the id and the playable name resolve to the same type, the generic play
                // label is shown; otherwise the label for the playable type is shown.
                actionButton.text = if (betTypeName == betTypeId) ctx.getString(StringRes.playCoupon) else ctx.getString(
                    it
                )
            }?: run {
                actionButton.isSelected = false
                actionButton.setOnClickListener(null)
                actionButton.text = ctx.getString(StringRes.notPlayable)
            }

            root.layoutParams
                .let { it as ViewGroup.MarginLayoutParams  }
                .apply {
                    // The last card gets 30dp of bottom space, and the others are set back to 0
                    // because holders are reused. The cast requires the parent to supply
                    // MarginLayoutParams.
                    bottomMargin = dpToPx(if (position == items.lastIndex) 30f else 0f)
                }
        }
    }

    fun setItems(items: List<PrivoMexDto>) {
        this.items = items
        notifyDataSetChanged()
    }
}
