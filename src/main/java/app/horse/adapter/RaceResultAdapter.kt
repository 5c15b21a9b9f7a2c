/*
 * Builds a fixed, ordered list of race-result rows once, in the constructor, and shows it in a
 * RecyclerView. The order is: running horses by finishing result, then non-running horses, then an
 * optional separator with bonus rows, an optional text row, and a footer. Each row's model carries
 * its view type. getItemViewType reports that type, onCreateViewHolder maps it to a binding and
 * holder, and onBindViewHolder casts the holder and model by it. Tapping a horse row reaches
 * onHorseDetailClick through HorseDetailViewHolder.
 */
package app.horse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintTextBinding
import app.databinding.CustomTextBinding
import app.databinding.ResultsGridBinding
import app.databinding.TextBinding
import app.databinding.TextViewBinding
import com.belvavik.android.data.dto.tjk.RunBetResultDto
import com.belvavik.android.data.dto.tjk.TjkHorseDto

class RaceResultAdapter(
    horseList: List<TjkHorseDto>,
    lastEightHundred: String?,
    runBetResults: List<RunBetResultDto>?,
    val onHorseDetailClick: (TjkHorseDto) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only in init and never changed afterwards, so the positions the RecyclerView sees
     * stay fixed.
     */
    private var items: ArrayList<RaceResultAdapterModel> = arrayListOf()

    init {
        // Horses whose isRunning is null match neither this filter nor the later one, so they are
        // left out entirely.
        horseList.filter { it.isRunning == true }.forEach {
            items.add(RaceResultAdapterModel.HorseModel(horse = it))
        }

        // Sorting runs while items holds only HorseModel entries, because ResultOrderComparator
        // casts every item to HorseModel. Sorting after the separator or bonus rows are added
        // would throw ClassCastException. The finishing order: results 3, 1 and null sort as
        // 1, 3, null (the winner first, horses without a result last).
        val comparator = nullsLast(naturalOrder<Int>())
        // sortWith is stable, so horses with equal results keep their order from horseList.
        items.sortWith(ResultOrderComparator(comparator = comparator))

        // Non-running horses follow in input order, without sorting.
        horseList.filter { it.isRunning == false }.forEach {
            items.add(RaceResultAdapterModel.HorseModel(it))
        }

        // A non-null but empty list still adds the separator, with no bonus rows after it.
        runBetResults?.let { results ->
            items.add(RaceResultAdapterModel.SeparatorModel())

            results.forEachIndexed { index, result ->
                items.add(RaceResultAdapterModel.BonusViewModel(runBetResult = result, isLast = index == results.lastIndex))
            }
        }
        lastEightHundred?.let { items.add(RaceResultAdapterModel.BottomViewModel(it)) }
        // The footer is always the last row, even when horseList is empty.
        items.add(RaceResultAdapterModel.FooterModel())
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Separator and footer rows have no branch because their holders take no data. The casts
        // hold because onCreateViewHolder built each holder from the same view type.
        when (holder.itemViewType) {
            RaceResultAdapterModel.HORSE_VIEW_TYPE -> {
                (holder as HorseDetailViewHolder).bindHorseDetail(
                    item = item as RaceResultAdapterModel.HorseModel
                )
            }
            RaceResultAdapterModel.BONUS_VIEW_TYPE -> {
                (holder as ItemViewHolder).bind(item = item as RaceResultAdapterModel.BonusViewModel)
            }
            RaceResultAdapterModel.BOTTOM_VIEW_TYPE -> {
                (holder as TextViewHolder).bind(item = item as RaceResultAdapterModel.BottomViewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            RaceResultAdapterModel.HORSE_VIEW_TYPE -> {
                val binding = ResultsGridBinding.inflate(layoutInflater, parent, false)
                HorseDetailViewHolder(
                    itemBinding = binding,
                    onHorseDetailClick = onHorseDetailClick,
                )
            }
            RaceResultAdapterModel.BOTTOM_VIEW_TYPE -> {
                val binding = CustomTextBinding.inflate(layoutInflater, parent, false)
                TextViewHolder(itemBinding = binding)
            }
            RaceResultAdapterModel.SEPARATOR_VIEW_TYPE -> {
                val binding = TextBinding.inflate(layoutInflater, parent, false)
                ViewBinder(itemBinding = binding)
            }
            RaceResultAdapterModel.BONUS_VIEW_TYPE -> {
                val binding = ConstraintTextBinding.inflate(layoutInflater, parent, false)
                ItemViewHolder(itemBinding = binding)
            }
            RaceResultAdapterModel.FOOTER_VIEW_TYPE -> {
                val binding = TextViewBinding.inflate(layoutInflater, parent, false)
                EmptyViewHolder(itemBinding = binding)
            }
            else -> {
                // Reached only if a model reports a view type outside the five constants.
                throw Exception("Unsupported view type")
            }
        }
    }

    class ResultOrderComparator(private val comparator: Comparator<Int?>) : Comparator<RaceResultAdapterModel> {
        override fun compare(o1: RaceResultAdapterModel, o2: RaceResultAdapterModel): Int {
            // A horse with no result object compares like one with a null result, so under
            // nullsLast it lands after every ranked horse.
            return comparator.compare((o1 as RaceResultAdapterModel.HorseModel).horse.result?.result, (o2 as RaceResultAdapterModel.HorseModel).horse.result?.result)
        }

    }

}
