/*
 * Turns one coupon detail into a flat list of row models and binds each row to a view holder
 * chosen by the model's kind. The constructor picks one layout once. A coupon with isFob set and
 * isCombined not set gets one combination row per runner. A combined coupon that has combinations
 * gets one row per combination. Any other coupon gets a leg header followed by its runner rows,
 * with winning status settled first. getItemViewType, onCreateViewHolder and onBindViewHolder must
 * agree on the kind numbers, because binding casts the holder and model to the classes that kind
 * implies.
 */
package app.coupon.detail2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon.model.CouponModel
import app.coupon.model.FobCombineHolder
import app.coupon.model.FobDetailHolder
import app.coupon.model.FobStableHolder
import app.databinding.CardItemBinding3
import app.databinding.ImageThreeTextBinding2
import app.databinding.ItemRunnerBinding
import app.databinding.PelnoRiaBinding
import app.support2.WinningStatusResolver
import app.util2.firstItemOrNull
import app.util2.orDefault
import app.util2.toArrayList
import com.belvavik.android.data.dto.coupons.CouponDetailCombinationDto
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.coupons.CouponLegDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import betting.BetType
import betting.CouponStatus

class CouponDetailAdapter(couponDetail: CouponDetailDto, stablematesMapOfRunNo: Map<Int, List<StablematesDto>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end, or a null entry, leaves the holder unbound instead of throwing.
        val model: CouponModel? = items.getOrNull(position)
        model ?: return
        when (holder.itemViewType) {
            1 -> {
                (holder as LegViewHolder).bind(model as CouponModel.LegModel)
            }

            2 -> {
                (holder as FobStableHolder).bind(model as CouponModel.StableModel)
            }

            4 -> {
                (holder as FobDetailHolder).bind(null)
            }

            else -> {
                (holder as FobCombineHolder).bind(model as CouponModel.FobCombineModel)
            }
        }
    }

    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in source
     * order, so moving this below init would leave it null when the add methods run.
     */
    val items: ArrayList<CouponModel?> = ArrayList<CouponModel?>()

    init {
        // A combined coupon whose combinations list is empty skips the second branch and falls
        // through to the leg layout.
        if (couponDetail.isFob.orDefault() && !couponDetail.isCombined.orDefault()) {
            addLegRunnerItems(couponDetail, couponDetail.couponLegResponse.orEmpty())
        } else if (couponDetail.isCombined == true && couponDetail.combinations.isNotEmpty()) {
            addCombinationItems(couponDetail)
        } else {
            // This is shared state on the resolver object, assigned right before settling so the
            // call sees this coupon's stablemates rather than a previous adapter's.
            WinningStatusResolver.stablematesByLeg = stablematesMapOfRunNo
            // A null game type is settled as ALTILI_GANYAN.
            val couponLegsWithWinningStatus = WinningStatusResolver.settleByGameType(
                couponDetail.gameTypeEnum ?: BetType.ALTILI_GANYAN,
                couponDetail.couponLegResponse.orEmpty()
            )
            addLegItems(couponDetail, couponLegsWithWinningStatus)
        }
    }

    private fun addCombinationItems(dto: CouponDetailDto) {
        val map = dto.combinations.map { combination: CouponDetailCombinationDto ->
            CouponModel.FobCombineModel(
                dto.statusEnum, dto.isRefund,
                combination
            )
        }.toArrayList()
        items.addAll(map)
    }

    /**
     * Adds one combination row per runner, not per leg; a leg with null runners adds nothing. Each
     * row carries only its own runner.
     */
    private fun addLegRunnerItems(dto: CouponDetailDto, list: List<CouponLegDto>) {
        val list2 = ArrayList<CouponModel.FobCombineModel?>()
        for (legDto in list) {
            val runners = legDto.couponRunnerResponse
            if (runners != null) {
                for (runnerDto in runners) {
                    // The second odd is superTotalOdd only when the coupon status is LOST or
                    // safeSuperOddEarning is non-zero; a won coupon with zero super earning gets
                    // 0.0. Each row repeats the coupon-level fields and differs only in its leg
                    // fields and its single runner.
                    val combination = CouponDetailCombinationDto(
                        dto.raceId,
                        legDto.runId,
                        dto.runDate,
                        legDto.no,
                        legDto.startTime, dto.totalOdd,
                        if ((dto.status == CouponStatus.LOST.type || dto.safeSuperOddEarning.toDouble() != 0.0)) dto.superTotalOdd.orDefault() else 0.0,
                        arrayListOf(runnerDto), dto.gameType,
                        dto.hippodrome, dto.result,
                        dto.isStartingPrice
                    )
                    list2.add(CouponModel.FobCombineModel(dto.statusEnum, dto.isRefund, combination))
                }
            }
        }
        items.addAll(list2.toArrayList())
    }

    /**
     * Each leg's header row is followed directly by that leg's runner rows, so positions
     * interleave headers and runners in leg order. legNo is the 1-based position in the list and
     * is independent of the leg's own no.
     */
    private fun addLegItems(dto: CouponDetailDto, list: List<CouponLegDto>) {
        var legNo = 0
        for (legDto in list) {
            legNo++
            val item = CouponModel.LegModel(
                dto.statusEnum, dto.gameTypeEnum, legNo, legDto.no,
                legDto.startTime, legDto.isWinningStatus
            )
            items.add(item)

            var stableModels = legDto.couponRunnerResponse?.map { runnerDto ->
                CouponModel.StableModel(
                    runnerDto
                )
            }

            // With two or more runners, the last is marked selected and the first collapsed; for
            // example, with three runners the third is selected and the first collapsed. With one
            // runner, that runner is both collapsed and selected. A null runner list changes
            // nothing.
            if (stableModels?.size.orDefault() > 1) {
                stableModels?.lastOrNull()?.isSelected = true
                stableModels?.firstItemOrNull()?.isExpanded = false
            } else {
                stableModels?.firstItemOrNull()?.isExpanded = false
                stableModels?.firstItemOrNull()?.isSelected = true
            }
            // Null runners add no runner rows.
            items.addAll(stableModels.orEmpty())

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The model's kind passes through orDefault even when the model or its kind is null. Any value
     * other than 1, 2 or 4 is created and bound as a combination row.
     */
    override fun getItemViewType(position: Int): Int {
        val item: CouponModel? = items.getOrNull(position)
        return item?.kind.orDefault()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> LegViewHolder(
                ImageThreeTextBinding2.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            2 -> FobStableHolder(ItemRunnerBinding.inflate(inflater, parent, false))
            4 -> FobDetailHolder(
                CardItemBinding3.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            else -> FobCombineHolder(
                PelnoRiaBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    companion object
}
