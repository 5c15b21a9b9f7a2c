/*
 * Turns one coupon detail into a flat list of card models and shows them in a RecyclerView. The
 * constructor picks one of three builders from the coupon's flags: single-leg FOB cards,
 * combination cards, or settled legs each followed by their runners. Every model's kind is used as
 * its view type, and onCreateViewHolder and onBindViewHolder both switch on that kind. The list is
 * filled once, in init, before any binding happens. The settled-leg path also writes the
 * stablemates map into WinningStatusResolver, an object shared outside this adapter.
 */
package app.coupon.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding3
import app.databinding.CardRowBinding
import app.databinding.MatchCardBinding
import app.databinding.PelnoRiaBinding
import app.databinding.ItemRunnerBinding as StableItemBinding
import app.databinding.TripleTextItemBinding
import app.support2.WinningStatusResolver
import betting.BetType
import betting.CouponStatus
import app.util2.orDefault
import app.util2.toArrayList
import com.belvavik.android.data.dto.coupons.CouponDetailCombinationDto
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.coupons.CouponLegDto
import com.belvavik.android.data.dto.coupons.CouponRunnerDto
import com.belvavik.android.data.dto.tjk.StablematesDto

class CouponDetailAdapter(couponDetail: CouponDetailDto, stablematesMapOfRunNo: Map<Int, List<StablematesDto>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: ArrayList<CouponModel> = arrayListOf()

    init {
        // A null isFob or isCombined counts as false. For example, isFob true with isCombined null
        // takes the single-leg path. isFob true with isCombined true but no combinations skips
        // both of the first two branches and falls through to settlement.
        if ((couponDetail.isFob ?: false) && !couponDetail.isCombined.orDefault(false)) {
            addSingleLegItems(couponDetail, couponDetail.couponLegResponse.orEmpty())
        } else if (couponDetail.isCombined == true && couponDetail.combinations.isNotEmpty()) {
            addCombinationItems(couponDetail)
        } else {
            // This is assigned before settleByGameType runs, so the resolver holds this coupon's
            // stablemates when it settles. Because it lives on the resolver object, the value
            // stays in place after this adapter is built.
            WinningStatusResolver.stablematesByLeg = stablematesMapOfRunNo
            // A coupon with no parsed game type is settled as ALTILI_GANYAN.
            val gameType = couponDetail.gameTypeEnum ?: BetType.ALTILI_GANYAN
            val coupon = WinningStatusResolver.settleByGameType(
                gameType,
                couponDetail.couponLegResponse.orEmpty()
            )
            // The legs passed here are the ones returned by the resolver, not the raw
            // couponLegResponse.
            addLegItemsWithRunners(couponDetail, coupon)
        }
    }

    /**
     * The string gameType of each combination is compared with the name of IKILI_BAHIS. A match
     * becomes a multi-runner model and anything else becomes a plain combine model, kept in the
     * same order as the input.
     */
    private fun addCombinationItems(couponDetail: CouponDetailDto) {
        val combinations = couponDetail.combinations.map {
            if (it.gameType == BetType.IKILI_BAHIS.toString()) {
                CouponModel.FobCombineMultiRunnerModel(couponDetail.statusEnum, couponDetail.isRefund, combine = it)
            } else {
                CouponModel.FobCombineModel(couponDetail.statusEnum, couponDetail.isRefund, combine = it)
            }
        }.toArrayList()
        items.addAll(combinations)
    }

    private fun addSingleLegItems(couponDetail: CouponDetailDto, legs: List<CouponLegDto>) {
        val combinations = mutableListOf<CouponModel>()

        // Several legs are shown together as one multi-runner card
        if ((legs.size.orDefault() > 1)) {
            // The super odd is forced to 0.0 only when the coupon is not LOST and
            // safeSuperOddEarning is zero. A LOST coupon always shows superTotalOdd, with null
            // mapped through orDefault.
            val totalSuperOdd = if (couponDetail.status != CouponStatus.LOST.type && couponDetail.safeSuperOddEarning.toDouble() == 0.0)
                0.0 else couponDetail.superTotalOdd.orDefault()
            val couponRunnerModels = mutableListOf<CouponRunnerDto>()

            // Only the first runner of the first leg and the first runner of the second leg go
            // into the card. Any further legs or runners are left out.
            legs.firstOrNull()?.couponRunnerResponse?.firstOrNull()?.let {
                couponRunnerModels.add(it)
            }
            legs.getOrNull(1)?.couponRunnerResponse?.firstOrNull()?.let {
                couponRunnerModels.add(it)
            }
            // The header joins the hippodrome name, the run number with the literal " Koşu"
            // suffix, and the start time with " - ". For example, run no 3 gives "<name> - 3. Koşu
            // - <time>".
            val multiRunnerModel = CouponModel.FobMultiRunnerModel(
                gameType = couponDetail.gameType.orDefault(),
                hippodromeRunNoStartTime = listOf(
                    couponDetail.hippodrome?.name.orDefault(),
                    legs.firstOrNull()?.no.orDefault().toString() + ". Koşu",
                    legs.firstOrNull()?.startTime.orDefault()
                ).joinToString(" - "),
                status = couponDetail.statusEnum,
                isRefund = couponDetail.isRefund,
                runner = couponRunnerModels,
                totalRatio = couponDetail.totalOdd ?: 0.0,
                totalSuperOdd = totalSuperOdd,
                isStartingPrice = couponDetail.isStartingPrice,
                resultIsEmpty = couponDetail.result.isNullOrEmpty().orDefault(false)
            )
            combinations.add(multiRunnerModel)
            items.addAll(combinations.toArrayList())
            // Returning here stops the per-runner loop below from also adding cards for the same
            // legs.
            return
        }

        // With zero or one leg, one card is made for each runner, and each card carries only its
        // own runner.
        for (leg in legs) {
            leg.couponRunnerResponse?.let { runners ->
                for (runner in runners) {
                    // Each runner gets its own synthetic combination DTO built from coupon-level
                    // fields plus this leg's run data. The odds are the coupon totals, and the
                    // super odd follows the same zeroing rule as the multi-leg case. One leg with
                    // three runners gives three cards.
                    val horseModel = CouponModel.FobCombineModel(
                        couponDetail.statusEnum,
                        couponDetail.isRefund,
                        combine = CouponDetailCombinationDto(
                            raceId = couponDetail.raceId,
                            runId = leg.runId,
                            runDate = couponDetail.runDate,
                            runNo = leg.no,
                            startTime = leg.startTime,
                            odd = couponDetail.totalOdd,
                            superOdd = if (couponDetail.status != CouponStatus.LOST.type && couponDetail.safeSuperOddEarning.toDouble() == 0.0)
                                0.0 else couponDetail.superTotalOdd.orDefault(),
                            couponRunnerResponse = arrayListOf(runner),
                            gameType = couponDetail.gameType,
                            hippodrome = couponDetail.hippodrome,
                            result = couponDetail.result,
                            isStartingPrice = couponDetail.isStartingPrice,
                        )
                    )

                    combinations.add(horseModel)
                }
            }
        }

        items.addAll(combinations.toArrayList())
    }

    /**
     * Each leg adds a LegModel header followed by one StableModel per runner. legNo is the 1-based
     * position in the list, while runNo is the leg's own race number.
     */
    private fun addLegItemsWithRunners(couponDetail: CouponDetailDto, legs: List<CouponLegDto>) {
        for ((legPosition, leg) in legs.withIndex()) {
            val legModel = CouponModel.LegModel(
                status = couponDetail.statusEnum,
                gameType = couponDetail.gameTypeEnum,
                legNo = legPosition + 1,
                runNo = leg.no,
                startDate = leg.startTime,
                isWinningStatus = leg.isWinningStatus
            )
            items.add(legModel)

            val stablemates = leg.couponRunnerResponse?.map {
                CouponModel.StableModel(it)
            }

            // Both branches leave the first runner selected and collapsed, whatever the list size.
            // The other runners are not touched. A leg with a null runner list adds only its
            // header.
            if (stablemates?.size.orDefault() > 1) {
                stablemates?.firstOrNull()?.isSelected = true
                stablemates?.firstOrNull()?.isExpanded = false
            } else {
                stablemates?.firstOrNull()?.isExpanded = false
                stablemates?.firstOrNull()?.isSelected = true
            }

            stablemates?.let { items.addAll(it) }
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list maps to the orDefault value of kind instead of throwing.
        return items.getOrNull(position)?.kind.orDefault()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Kinds 1, 2, 4, 5 and 6 have their own holders. Every other value, 3 included, is
        // inflated as a FobCombineHolder.
        return when (viewType) {
            1 -> FobLegHolder(TripleTextItemBinding.inflate(inflater, parent, false))
            2 -> FobStableHolder(StableItemBinding.inflate(inflater, parent, false))
            4 -> FobDetailHolder(CardItemBinding3.inflate(inflater, parent, false))
            5 -> FobRaceHolder(MatchCardBinding.inflate(inflater, parent, false))
            6 -> CombineViewHolder(CardRowBinding.inflate(inflater, parent, false))
            else -> FobCombineHolder(PelnoRiaBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast relies on the item's kind matching the table in onCreateViewHolder. If a model
        // reports a kind that belongs to another model class, the cast throws ClassCastException.
        when (holder.itemViewType) {
            1 -> (holder as FobLegHolder).bind(item as CouponModel.LegModel)
            2 -> (holder as FobStableHolder).bind(item as CouponModel.StableModel)
            4 -> (holder as FobDetailHolder).bind(item as CouponModel.EmptyModel)
            5 -> (holder as FobRaceHolder).bind(item as CouponModel.FobMultiRunnerModel)
            6 -> (holder as CombineViewHolder).bind(item as CouponModel.FobCombineMultiRunnerModel)
            else -> (holder as FobCombineHolder).bind(item as CouponModel.FobCombineModel)
        }
    }

    companion object
}
