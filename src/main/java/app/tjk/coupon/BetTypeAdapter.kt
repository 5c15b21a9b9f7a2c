/*
 * Builds and shows the bet-type filter list from coupon data and reports the chosen type to the
 * caller. updateTypes turns the coupons into one row per distinct bet type, sorted by a fixed
 * priority, behind a null row that stands for all types. When the data holds both FIRST and SECOND
 * predefined six-leg coupons, the plain six-leg row is replaced by three rows: all, first and
 * second. onBindViewHolder checks the row at selectedIndex and, on a tap, passes the title, type
 * name, six-leg priority and position to callBack.
 */
package app.tjk.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import betting.BetType
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import app.databinding.CheckableItemBinding
import app.util2.orEmptyText
import app.util2.orZero
import res.StringRes

class BetTypeAdapter(
    private var items: MutableList<PredefinedGameTypeUiModel?> = mutableListOf(),
    private val callBack: (String, String, Int, Int) -> Unit
) : RecyclerView.Adapter<BetTypeAdapter.BetTypeViewHolder>() {

    /**
     * Index into items, counting the null all-types row and any split six-leg rows.
     */
    var selectedIndex: Int = 0

    class BetTypeViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetTypeViewHolder {
        val binding = CheckableItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BetTypeViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BetTypeViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding){
            val ctx = root.context
            rowLayout?.isSelected = position == selectedIndex
            checkBox.isChecked = position == selectedIndex
            val title = item?.title ?: ctx.getString(StringRes.allBetTypes)
            holder.binding.checkBox.text =title
            holder.binding.root.setOnClickListener {
                // The null row reports the orZero fallback as its priority, the all-six-leg row
                // reports -1, and the first and second rows report 1 and 2.
                callBack(title,item?.betTypeName.orEmptyText(), item?.prioritySixType.orZero(), position)
            }
        }
    }

    fun updateTypes(list: List<PrivoMexDto>?, selectedIndex: Int) {
        list?.let {
            val hasFirst = it.any { it.playableBetTypeName == BetType.ALTILI_GANYAN.name && it.predefinedPickSixCouponType == "FIRST" }
            val hasSecond = it.any { it.playableBetTypeName == BetType.ALTILI_GANYAN.name && it.predefinedPickSixCouponType == "SECOND" }
            items.clear()

            val uniqueTypes = list
                .filter { it.playableBetTypeName != null }
                .map { typeDto ->
                    val betType = BetType.findByName(typeDto.playableBetTypeName.orEmptyText())
                    PredefinedGameTypeUiModel(
                        title = betType?.value.orEmptyText(),
                        betTypeName = betType?.name.orEmptyText(),
                    )
                }
                .distinct()

            val order = listOf(
                BetType.ALTILI_GANYAN.name,
                BetType.SIRALI_IKILI_BAHIS.name,
                BetType.IKILI_BAHIS.name,
                BetType.CIFTE_BAHIS.name,
                BetType.GANYAN.name,
                BetType.BESLI_GANYAN.name,
                BetType.DORTLU_GANYAN.name,
                BetType.UCLU_GANYAN.name,
                BetType.PLASE.name,
                BetType.GANYAN_PLASE.name,
            )

            // Names missing from order get index -1 and so sort before ALTILI_GANYAN; for example
            // GANYAN (index 4) sorts before PLASE (index 8).
            fun PredefinedGameTypeUiModel.compareByOrder(n1:PredefinedGameTypeUiModel):Int = order.indexOf(betTypeName).compareTo(order.indexOf(n1.betTypeName))

            // Row 0 is null, so onBindViewHolder shows the all-bet-types title for it.
            items.add(null)

            // The split rows are added only when both FIRST and SECOND six-leg coupons exist. They
            // land right after the null row, ahead of the sorted types.
            if (hasFirst && hasSecond) {
                PredefinedGameTypeUiModel(title = "6'lı Ganyan (Tümü)", betTypeName = BetType.ALTILI_GANYAN.name, prioritySixType = -1)
                    .also(items::add)

                PredefinedGameTypeUiModel(title = "1. 6’lı Ganyan", betTypeName = BetType.ALTILI_GANYAN.name, prioritySixType = 1)
                    .also(items::add)

                PredefinedGameTypeUiModel(title = "2. 6’lı Ganyan", betTypeName = BetType.ALTILI_GANYAN.name, prioritySixType = 2)
                    .also(items::add)
            }

            items.addAll(uniqueTypes.sortedWith(Comparator<PredefinedGameTypeUiModel> { n, n1 -> n.compareByOrder(n1)}))

            // Drops the first row whose title equals the plain ALTILI_GANYAN value, which the row
            // mapped from the data carries, so it does not sit beside the split rows.
            if (hasFirst && hasSecond){
                items.find { it?.title == BetType.ALTILI_GANYAN.value }?.let {
                    items.remove(it)
                }
            }

            this.selectedIndex = selectedIndex
            notifyDataSetChanged()
        }
    }
}
