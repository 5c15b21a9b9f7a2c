/*
 * Carries one row's mutable state: an optional horse with its number and time, column and group
 * labels, display flags, and a price trend defaulting to NONE.
 */
package com.belvavik.android.models.tjk

import com.belvavik.android.data.dto.tjk.TjkHorseDto
import betting.PriceTrend

/**
 * Every property is a var, so equals and hashCode change when a field is mutated.
 */
data class JalvedorAdapterModel (
    var type : Int? = null,

    var horse: TjkHorseDto? = null,
    var no: Int? = null,
    var time: String? = null,
    var isSelectedSystem: Boolean? = null,

    var columnNo : Int = 0,
    var groupText : String = "",

    var isHorseTab: Boolean = false,
    var isRowLast : Boolean = false,
    var isVisibleFobArrow : Boolean = false,
    var isStartingPrice : Boolean = false,
    var fobOddChange: PriceTrend = PriceTrend.NONE
){
    /**
     * Replaces the generated toString, so it must be updated by hand when properties are added.
     */
    override fun toString(): String {
        return "JalvedorAdapterModel(type=$type, horse=$horse, no=$no, time=$time, isSelectedSystem=$isSelectedSystem, columnNo=$columnNo, groupText=$groupText, isHorseTab=$isHorseTab, isRowLast=$isRowLast, isVisibleFobArrow=$isVisibleFobArrow, isStartingPrice=$isStartingPrice, fobOddChange=$fobOddChange)"
    }
}
