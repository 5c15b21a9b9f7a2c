/*
 * Lists the legs of one coupon, each row showing a label and the picked horse numbers coloured
 * against the winning numbers. setData fixes three flags from the bet type before storing the
 * list. onBindViewHolder reads those flags to choose the row label and calls buildNumberText to
 * style the numbers. The flags apply to every row until the next setData call.
 */
package app.tjk.coupon

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import betting.BetType
import betting.hasMoreColumnsThanRaces
import com.belvavik.android.data.deserializers.toIntList
import com.belvavik.android.data.dto.tjk.LegRunsDto
import androidx.core.content.ContextCompat as ColorCompat
import app.databinding.TwoTextRowBinding
import app.util2.orFalse
import app.di.ColorRes
import res.StringRes

class LegRunsAdapter(
    private var items: MutableList<LegRunsDto> = mutableListOf()
    ) : RecyclerView.Adapter<LegRunsAdapter.LegRunsViewHolder>() {

    private var isPlaceType: Boolean = false
    private var isMultiLegType: Boolean = false
    private var isDoubleType: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegRunsViewHolder {
        val binding = TwoTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LegRunsViewHolder(binding)
    }

    /**
     * The flags are updated even when list is null, while the rows then stay as they were. The
     * list is kept by reference through the cast, not copied.
     */
    fun setData(list: List<LegRunsDto>?, betType: BetType?) {
        isPlaceType = betType?.hasMoreColumnsThanRaces().orFalse()
        isMultiLegType = betType.isPlaceOrWinType()
        isDoubleType = betType == BetType.CIFTE_BAHIS
        list?.let {
            items = it as MutableList<LegRunsDto>
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LegRunsViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // Tüm bağlam işlemlerini bir kez root üzerinden al
            val ctx = root.context

            // index + 1 hesapla
            val displayIndex = position + 1
            // A null isOpen counts as closed, so the row is coloured as having a result.
            val hasResult = !item.isOpen.orFalse()

            // Subtitle
            subtitleText.text = when {
                // The double check must come first because CIFTE_BAHIS also matches
                // isPlaceOrWinType. A double row is labelled with the leg's own race number, while
                // the other rows use their position plus one, so position 0 reads as 1.
                isDoubleType  -> ctx.getString(StringRes.raceNumber, item.no.toString())
                isMultiLegType -> ctx.getString(StringRes.raceNumber, displayIndex.toString())
                isPlaceType   -> ctx.getString(StringRes.columnNumber, displayIndex.toString())
                else          -> ctx.getString(StringRes.legNumber, displayIndex.toString())
            }

            // Numbers
            val numbers = item.selectedHorses ?: emptyList()
            // winnerNumbers is converted with toIntList; a null gives no winners, so no number is
            // highlighted.
            val winners = item.winnerNumbers?.toIntList() ?: emptyList()
            titleText.text = buildNumberText(ctx, numbers, winners, hasResult)

            // Arka plan rengi
            rowLayout.setBackgroundColor(
                if (position % 2 == 0) ColorCompat.getColor(ctx, ColorRes.evenRowBackground)
                else ColorCompat.getColor(ctx, ColorRes.neutral)
            )
        }
    }

    /**
     * Joins the numbers with comma separators and gives each one spans: winners are bold in the
     * winner colour, and the others are normal weight in the result or pending colour. For numbers
     * [3, 7] with winners [7], the text reads 3, 7 with 3 plain and 7 bold.
     */
    private fun buildNumberText(
        ctx: Context,
        numbers: List<Int>,
        winners: List<Int>,
        hasResult: Boolean
    ): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        numbers.forEachIndexed { idx, num ->
            val start = sb.length
            val numStr = num.toString()
            val end = start + numStr.length
            sb.append(numStr)

            val isWinner = winners.contains(num)
            val style = if (isWinner) Typeface.BOLD else Typeface.NORMAL
            val winnerColor    = ctx.getColor(ColorRes.winnerNumber)
            val highlightColor = if (hasResult) ctx.getColor(ColorRes.resultNumber) else ctx.getColor(
                ColorRes.pendingNumber)

            val colorSpan = ForegroundColorSpan(if (isWinner) winnerColor else highlightColor)
            sb.setSpan(colorSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(StyleSpan(style), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)

            // A separator goes only between numbers, and its colour span covers exactly the two
            // appended characters, from end to end + 2.
            if (idx < numbers.lastIndex) {
                sb.append(", ")
                val commaColor = if (hasResult) ctx.getColor(ColorRes.resultNumber) else ctx.getColor(ColorRes.pendingNumber)
                sb.setSpan(ForegroundColorSpan(commaColor), end, end + 2, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return sb
    }

    // Yardımcı extension
    private fun BetType?.isPlaceOrWinType(): Boolean =
        this == BetType.GANYAN || this == BetType.PLASE || this == BetType.GANYAN_PLASE || this == BetType.CIFTE_BAHIS

    class LegRunsViewHolder(val binding: TwoTextRowBinding) : RecyclerView.ViewHolder(binding.root)
}
