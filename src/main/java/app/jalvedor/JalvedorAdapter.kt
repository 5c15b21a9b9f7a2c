/*
 * Renders a list of JalvedorAdapterModel rows as three kinds of RecyclerView rows, chosen from
 * each item's type: a column header, a horse row with odds, and a simple horse row. setItems
 * replaces the backing list and redraws everything. onBindViewHolder then fills each row from its
 * model, together with runBet, columnNames and minGanyan, so the caller should set those fields
 * before updating items. Clicks on row widgets pass through small private handlers that call the
 * two constructor callbacks.
 */
package app.jalvedor

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding
import app.databinding.InfoCardBinding
import app.databinding.ProfileHeaderBinding
import app.di.DrawableRes
import app.di.StringRes
import betting.BetType
import betting.PriceTrend as FobOddChange
import app.support.MoneyFormat
import app.support2.BetCalculator
import app.util2.loadUrlWithPlaceholder
import app.util2.orDefault
import app.util2.orFalse
import app.util2.orZero
import app.util2.orZeroDouble
import app.util2.padWithSpaces
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.models.tjk.JalvedorAdapterModel

/**
 * runBet is read only when binding headers, where its betTypeId picks the title format.
 * callBackClick receives the tapped row's model from the odds, toggle and jockey clicks, while
 * onClickInfoFobMaxPrice takes no argument.
 */
class JalvedorAdapter(
    var runBet: RunBetDto?,
    private val onClickInfoFobMaxPrice: () -> Unit,
    private val callBackClick: (JalvedorAdapterModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems casts rather than copies, so this is the caller's own list instance, and removeItem
     * changes that same list.
     */
    private var items = mutableListOf<JalvedorAdapterModel>()
    /**
     * Indexed by each header item's columnNo; an index with no entry is shown as "-".
     */
    var columnNames: List<String> = emptyList()

    /**
     * Super odds are applied only while this is zero or greater, so the default of -1.0 keeps them
     * off until a caller sets a value.
     */
    var minGanyan = -1.0

    companion object

    private fun onOddsRowClick(item: JalvedorAdapterModel, view: View) {
        callBackClick(item)
    }

    private fun onMaxPriceClick(view: View) {
        onClickInfoFobMaxPrice()
    }

    private fun onToggleClick(item: JalvedorAdapterModel, view: View) {
        callBackClick(item)
    }

    private fun onJockeyClick(item: JalvedorAdapterModel, view: View) {
        callBackClick(item)
    }

    /**
     * Horse-tab headers get an empty subtitle; their subtitle view is also hidden in
     * onBindViewHolder.
     */
    private fun formatRunNo(context: Context, isHorseTab: Boolean, no: String): String =
        when {
            isHorseTab -> ""
            else -> context.getString(StringRes.run_no_format, no)
        }

    /**
     * List.remove drops only the first element equal to item, and then the whole list is redrawn.
     */
    fun removeItem(item: JalvedorAdapterModel) {
        items.remove(item)
        notifyDataSetChanged()
    }

    /**
     * A null argument is ignored, so the previous rows stay on screen.
     */
    fun setItems(items: List<JalvedorAdapterModel>?) {
        items?.let {
            this.items = it as MutableList<JalvedorAdapterModel>
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    /**
     * A null type becomes 0, which onCreateViewHolder maps to the simple horse row.
     */
    override fun getItemViewType(position: Int) = items[position].type.orZero()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is HorseOddsViewHolder) {
            val binding = holder.itemBinding
            // A row without a horse shows only the fourth (placeholder) container.
            if (item.horse == null) {
                binding.thirdContainer.visibility = View.GONE
                binding.fourthContainer.visibility = View.VISIBLE
            } else {
                val startingPrice = item.isStartingPrice.orFalse()
                binding.thirdContainer.visibility = View.VISIBLE
                binding.fourthContainer.visibility = View.GONE
                binding.titleText.text = item.horse?.jokey
                binding.avatar.loadUrlWithPlaceholder(
                    item.horse?.uniformUrl,
                    DrawableRes.uniform_placeholder
                )
                // For starting-price rows the label shows fixed text instead of the pick formatted
                // to two decimals.
                binding.firstLabel.text = if (startingPrice) {
                    binding.root.context.getString(StringRes.starting_price_label)
                } else {
                    MoneyFormat.formatTwoDecimals(item.horse?.pick.orZeroDouble())
                }
                binding.valueText.text = "${item.horse?.no} - ${item.horse?.name}"
                BetCalculator.setStableMateIcon(
                    item.horse?.stableMate,
                    binding.valueText,
                    atLeft = false
                )

                binding.secondIcon.setOnClickListener {
                    onOddsRowClick(item, it)
                }

                val maxFobPrice = item.horse?.fobHorseMaxPrice.orZeroDouble()
                // The max-price container is hidden when the price is null or 0, although its
                // label text is still set.
                binding.firstContainer.isVisible = maxFobPrice > 0.0
                binding.firstContainer.setOnClickListener {
                    onMaxPriceClick(it)
                }
                binding.fourthLabel.text = binding.root.context.getString(
                    StringRes.max_price_format,
                    MoneyFormat.formatNumber(maxFobPrice)
                )

                val ganyan = item.horse?.superOddGanyan.orZeroDouble()

                // For example, with ganyan 3.5, pick 2.10 and no starting price, firstLabel is
                // hidden and secondContainer shows "2.10" padded and struck through beside "3.50".
                // A starting-price row keeps firstLabel visible even when ganyan is positive.
                if (BelvavikApp.isSuperOddEnabled() && minGanyan >= 0.0) {
                    val superOddsVisible = ganyan > 0.0 && !startingPrice

                    binding.firstLabel.isVisible = !superOddsVisible
                    binding.secondContainer.isVisible = superOddsVisible

                    if (ganyan > 0.0) {
                        // Old odd is shown struck through next to the super odd
                        binding.secondLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        binding.secondLabel.text =
                            binding.firstLabel.text.toString().padWithSpaces()
                        binding.thirdLabel.text = MoneyFormat.formatTwoDecimals(ganyan)
                    }
                }

                val fobOddChange = item.fobOddChange

                // A trend other than UP or DOWN gives resource 0, which leaves the arrow icon with
                // no image, and the default background is used.
                val drawable = when (fobOddChange) {
                    FobOddChange.UP -> DrawableRes.ic_odd_up
                    FobOddChange.DOWN -> DrawableRes.ic_odd_down
                    else -> 0
                }

                val background = when (fobOddChange) {
                    FobOddChange.UP -> DrawableRes.bg_odd_up
                    FobOddChange.DOWN -> DrawableRes.bg_odd_down
                    else -> DrawableRes.bg_odd_default
                }

                binding.firstIcon.setImageResource(drawable)
                // The arrow's visibility comes from the model flag alone, whatever the trend is.
                binding.firstIcon.isVisible = item.isVisibleFobArrow

                binding.firstLabel.setBackgroundResource(background)
            }
        } else if (holder is ColumnHeaderViewHolder) {
            val binding = holder.itemBinding
            // Columns are shown one-based, so columnNo 0 gives the title "1", and a null columnNo
            // also gives "1".
            val title = (item.columnNo.orZero() + 1).toString()
            // A missing runBet or betTypeId looks up type 0.
            val betType = BetType.findByType(runBet?.betTypeId.orZero())
            binding.titleText.text = when {
                BetCalculator.isBasicBetType(betType) -> binding.root.context.getString(StringRes.column_title_basic_format, title)
                else -> binding.root.context.getString(StringRes.column_title_format, title)
            }
            binding.valueText.text = columnNames.getOrNull(item.columnNo).orDefault("-")
            binding.subtitleText.text =
                formatRunNo(binding.root.context, item.isHorseTab, item.no.orZero().toString())
            binding.subtitleText.isVisible = !item.isHorseTab
            binding.icon.isVisible = !item.isHorseTab
        }

        // This check is independent of the chain above, but only one holder class can match, so
        // exactly one branch binds each row.
        if (holder is HorseSimpleViewHolder) {
            val binding = holder.itemBinding
            // Type 3 rows show only the first layout, whose third icon acts as a toggle.
            if (item.type == 3) {
                binding.firstLayout.visibility = View.VISIBLE
                binding.secondLayout.visibility = View.INVISIBLE
                binding.thirdLayout.visibility = View.INVISIBLE

                binding.thirdIcon.setOnClickListener {
                    onToggleClick(item, it)
                }
            } else {
                binding.firstLayout.visibility = View.INVISIBLE
                // As in the odds row, a missing horse shows only the placeholder layout.
                if (item.horse == null) {
                    binding.secondLayout.visibility = View.INVISIBLE
                    binding.thirdLayout.visibility = View.VISIBLE
                } else {
                    binding.secondLayout.visibility = View.VISIBLE
                    binding.thirdLayout.visibility = View.INVISIBLE
                    binding.titleText.text = item.horse?.jokey
                    binding.firstIcon.loadUrlWithPlaceholder(
                        item.horse?.uniformUrl,
                        DrawableRes.uniform_placeholder
                    )
                    binding.subtitleText.text = "${item.horse?.no} - ${item.horse?.name}"
                    BetCalculator.setStableMateIcon(
                        item.horse?.stableMate,
                        binding.subtitleText,
                        atLeft = false
                    )

                    binding.secondIcon.setOnClickListener {
                        onJockeyClick(item, it)
                    }
                }
            }
            // The divider is hidden on rows marked as last.
            binding.divider.isVisible = !item.isRowLast
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types: 1 = column header, 4 = horse with odds, anything else = simple horse row
        when (viewType) {
            1 -> {
                return ColumnHeaderViewHolder(
                    InfoCardBinding.inflate(inflater, parent, false)
                )
            }
            4 -> {
                return HorseOddsViewHolder(
                    CardItemBinding.inflate(inflater, parent, false)
                )
            }
            else -> {
                return HorseSimpleViewHolder(
                    ProfileHeaderBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    class ColumnHeaderViewHolder(val itemBinding: InfoCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class HorseOddsViewHolder(val itemBinding: CardItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Created for every view type except 1 and 4, including type 3 toggle rows and items whose
     * type is null.
     */
    class HorseSimpleViewHolder(val itemBinding: ProfileHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
