/*
 * Turns one next-time result into a fixed list of RecyclerView rows: one row per run in run order,
 * then one summary row. The list is built once in init and never changes. Each ResultItem carries
 * its own view type. onCreateViewHolder maps that type to a view holder, and onBindViewHolder uses
 * the holder's type to cast the item back to its subtype. Place-bet clicks go out through
 * onClickPlaceBet with the list's IKINCI_ALTILI flag, and both summary holders share
 * onClickAllResult.
 */
package app.raceresult

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding4
import app.databinding.ResultDetailsBinding
import app.databinding.TextListItemBinding
import app.util2.TextUtils2
import betting.BetValueType
import com.belvavik.android.data.dto.tjk.NextTimeResultDto

class RaceResultAdapter(
        raceResultNextTime: NextTimeResultDto,
        private val onClickPlaceBet: (secondary6Ganyan: Boolean) -> Unit,
        private val onClickAllResult: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ResultItem>()

    init {
        // The betting button is shown only on the first run that has no bet yet
        val bettingIndex = raceResultNextTime.runs?.indexOfFirst { it.bet == null } ?: -1
        // indexOfFirst gives -1 when every run already has a bet, so no row matches and no button
        // appears. For example, bets [set, set, null, null] give index 2, and only the third row
        // gets the button.
        raceResultNextTime.runs?.forEachIndexed { index, model ->
            val isSecondary6Ganyan = raceResultNextTime.betType == BetValueType.IKINCI_ALTILI.type
            val isVisibleBettingButton = bettingIndex == index
            // A missing run number becomes 0, which is then used both as the row label and for the
            // row shading.
            items.add(ResultItem.ResultModel(model.no ?: 0, isSecondary6Ganyan, isVisibleBettingButton, model))
        }

        val betValueType = BetValueType.findByType(raceResultNextTime.betType ?: 0)
        val run = raceResultNextTime.runs?.firstOrNull()
        // Only the first run decides the summary row: a winner there selects the jackpot card,
        // otherwise the tevzi card is used. With null or empty runs, the list holds just the tevzi
        // card.
        if (run?.winner != null) {
            items.add(ResultItem.JackpotModel(
                TextUtils2.textOrDefault(betValueType?.value),
                raceResultNextTime.jackpot,
                raceResultNextTime.tevzi,
                raceResultNextTime.description,
            ))
        } else {
            items.add(ResultItem.TevziModel(TextUtils2.textOrDefault(betValueType?.value), raceResultNextTime.tevzi))
        }
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        when (holder.itemViewType) {
            // Holder and item come from the same position's view type, so these casts line up for
            // the items built in init.
            1 -> (holder as RunResultViewHolder).bind((model as ResultItem.ResultModel))
            3 -> (holder as TevziViewHolder).bind((model as ResultItem.TevziModel))
            else -> (holder as ResultDetailsViewHolder).bind((model as ResultItem.JackpotModel))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = TextListItemBinding.inflate(inflater, parent, false)
                RunResultViewHolder(binding, onClickPlaceBet)
            }
            2 -> {
                val binding = ResultDetailsBinding.inflate(inflater, parent, false)
                ResultDetailsViewHolder(binding, onClickAllResult)
            }
            3 -> {
                val binding = CardItemBinding4.inflate(inflater, parent, false)
                TevziViewHolder(binding, onClickAllResult)
            }
            else -> {
                val binding = ResultDetailsBinding.inflate(inflater, parent, false)
                ResultDetailsViewHolder(binding, onClickAllResult)
            }
        }
    }
}
