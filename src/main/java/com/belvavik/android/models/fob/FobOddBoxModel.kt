/*
 * Immutable odds box for one or more horses; the last four fields default to zero, so callers may
 * omit them.
 */
package com.belvavik.android.models.fob

data class FobOddBoxModel(
    val nameHorseList: List<String>,
    val nameJockeyList: List<String>,
    val horseNumberList: List<Int>,
    val ganyan: Double,
    val isSelected: Boolean,
    val liabilityAmount: Int,
    val superOdd: Double = 0.00,
    val oldGanyan: Double = 0.00,
    val liabilityAmountExtra: Int = 0,
) {
    /**
     * Prints only horseNumberList and isSelected, though the generated equals and hashCode still
     * use every constructor field.
     */
    override fun toString(): String {
        return "FobOddBoxModel(horseNumberList=$horseNumberList, isSelected=$isSelected)"
    }
}
