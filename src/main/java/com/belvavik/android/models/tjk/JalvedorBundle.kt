/*
 * Groups the hippodrome, run, time, bet, cost and id data for one bet into a single value, which
 * the Gson helpers convert to and from JSON. The private constructor flags are read through
 * is-methods. Of those flags, only the combine flag can change after construction, through
 * setSelectedCombine.
 */
package com.belvavik.android.models.tjk

import com.belvavik.android.data.dto.tjk.SuperOddRunDto

data class JalvedorBundle(
    private val isForFOB: Boolean = false,
    private val isStartingPrice: Boolean = false,
    val hippodromeName: String,
    val gamePlayType: JalvedorGamePlayType,
    val run: String,
    val time: String,
    val bet: String,
    private val isComma: Boolean,
    val betCount: String,
    val cost: Double,
    val gameType: String,
    val gameTypeId: Int,
    val runNo: Int,
    val raceId: Int,
    val ticketCostMin: Double? = null,
    private var isSelectedCombine: Boolean = false,
    var authorName: String = "bülten",
    var preparedCouponId: String? = null,
    val runTimes: List<String>? = null,
    private val isActiveEditButton: Boolean = true,
    val previusPageName: String? = null,
    val superOddRunDto: SuperOddRunDto? = null,
) {
    fun isActiveEditButton(): Boolean {
        return isActiveEditButton
    }

    fun isForFOB(): Boolean {
        return isForFOB
    }

    fun isSelectedCombine(): Boolean {
        return isSelectedCombine
    }


    fun isStartingPrice(): Boolean {
        return isStartingPrice
    }

    /**
     * Changing this flag also changes equals and hashCode, because it is a constructor property.
     */
    fun setSelectedCombine(isSelectedCombine: Boolean) {
        this.isSelectedCombine = isSelectedCombine
    }

}
