/*
 * Defines the row models of a coupon detail list as a sealed hierarchy. Each subclass passes a
 * fixed kind number to the base: 0, 1, 2, 3, 5 or 6, none repeated. Several wrap raw runner or
 * combination DTOs and build runner labels from a runner's number, name and result.
 */
package app.coupon.model

import betting.BetType
import betting.CouponStatus
import app.util2.ListExtensions.firstOrNull
import app.util2.intOrZero
import app.util2.orDefault
import app.util2.orEmpty
import com.belvavik.android.data.dto.coupons.CouponDetailCombinationDto
import com.belvavik.android.data.dto.coupons.CouponRunnerDto

sealed class CouponModel(val kind: Int) {
    data class LegModel(
        val status: CouponStatus?,
        val gameType: BetType?,
        val legNo: Int?,
        val runNo: Int?,
        val startDate: String?,
        val isWinningStatus: Boolean,
    ) : CouponModel(1)

    /**
     * isSelected and isExpanded are declared in the body, so equals, hashCode and copy ignore
     * them, and a copy starts unselected and expanded.
     */
    data class StableModel(val runner: CouponRunnerDto) : CouponModel(2) {
        var isSelected: Boolean = false
        var isExpanded: Boolean = true

        val label: String
            get() {
                // Number 32 shows only the name, falling back to the HAZIR BAHİS literal. Other
                // numbers give, for example, "5 - name (2)", and with no result the parentheses
                // are dropped.
                return when (runner.no) {
                    32 -> runner.name.orDefault("HAZIR BAHİS")
                    else -> "${runner.no} - ${runner.name} ${runner.result?.toString().orEmpty().let { if (it.isEmpty()) "" else "($it)" }}"
                }
            }
    }

    data class FobCombineModel(
        val status: CouponStatus?,
        val isRefund: Boolean?,
        val combine: CouponDetailCombinationDto,
    ) : CouponModel(3) {
        val runnerLabel: String
            get() {
                val firstRunner = combine.couponRunnerResponse?.firstOrNull()
                val firstResult = firstRunner?.result.intOrZero()
                // Only the first runner is labeled, and its result shows only when above zero, so
                // a result of 0 prints nothing.
                return "${firstRunner?.no} - ${firstRunner?.name} ${if (firstResult > 0) "($firstResult)" else ""}"
            }
    }

    data class FobCombineMultiRunnerModel(
        val status: CouponStatus?,
        val isRefund: Boolean?,
        val combine: CouponDetailCombinationDto,
    ) : CouponModel(6) {
        /**
         * Works like FobCombineModel's label but for any runner passed in, so the view holder can
         * label the first and second runners alike.
         */
        fun formatRunner(runner: CouponRunnerDto?): String {
            val result = runner?.result.intOrZero()
            return "${runner?.no} - ${runner?.name} ${if (result > 0) "($result)" else ""}"
        }
    }

    data class FobMultiRunnerModel(
        val gameType: String?,
        val hippodromeRunNoStartTime: String?,
        val status: CouponStatus?,
        val isRefund: Boolean?,
        val runner: List<CouponRunnerDto>?,
        val totalRatio: Double,
        val totalSuperOdd: Double,
        val isStartingPrice: Boolean?,
        val resultIsEmpty: Boolean
    ) : CouponModel(5) {
        /**
         * Any non-null result is shown, 0 included. A result of 0 gives "(0)" here but nothing in
         * the combine models.
         */
        fun formatRunner(runner: CouponRunnerDto?): String {
            val result = runner?.result?.toString().orEmpty().let { if (it.isEmpty()) "" else "($it)" }
            return "${runner?.no} - ${runner?.name} $result"
        }
    }


    /**
     * The protected constructor means only subclasses can create an empty row, and all of them
     * take kind 0.
     */
    abstract class EmptyModel protected constructor() : CouponModel(0)

    companion object

}
