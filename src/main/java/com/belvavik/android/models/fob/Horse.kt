/*
 * Holds one horse's race entry as a data class: every field has a default, and only
 * isVisibleAdvanced and isSelected are mutable.
 */
package com.belvavik.android.models.fob

/**
 * Because each parameter has a default, Horse() builds an empty entry. The generated equals,
 * hashCode and copy use every constructor property, including the two var ones, so toggling
 * isSelected changes equality.
 */
data class Horse(
    val isForFOB: Boolean = false,
    val isForProgram: Boolean = false,
    var isVisibleAdvanced: Boolean = false,
    var isSelected: Boolean = false,
    val isApprentice: Boolean = false,
    val isRunning: Boolean = false,
    val id: Long = 0L,
    val no: Int = 0,
    val start: Int = 0,
    val name: String = "",
    val extraWeight: Float = 0f,
    val age: String = "",
    val weight: String = "",
    val jokey: String = "",
    val lastSix: String = "",
    val handicap: String = "",
    val lastTwenty: String = "",
    val mother: String = "",
    val father: String = "",
    val uniformUrl: String = "",
    val stableMate: Int = 0,
    val kgs: String = "",
    val bestRace: String = "",
    val attachments: List<String> = listOf(),
    val agf: List<FobHorseAgfModel> = listOf(),
    val gallopVideo: String = "",
    val beforeGanyan: Double? = null,
    val ganyan: Double = 0.0,
    val liabilityAmount: Int = 0,
    val superOdd: Double = 0.0,
    val isStartingPrice: Boolean = false,
    val antrenor: String = "",
    val betTypeId: Int = 0,
    val pick: Double = 0.0,
    val isVirtual: Boolean = false,
    val isDebut: Boolean = false,
    val liabilityAmountExtra: Int = 0,
    val isSuperOdd: Boolean = false,
) {
    /**
     * Replaces the generated toString with six fields under the FobHorseModel label. A null
     * beforeGanyan prints as "null".
     */
    override fun toString(): String {
        return "FobHorseModel(isSelected=$isSelected, no=$no, name='$name', ganyan=$ganyan, " +
            "beforeGanyan=$beforeGanyan, liabilityAmount=$liabilityAmount)"
    }
}
