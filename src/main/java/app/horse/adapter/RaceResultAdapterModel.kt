/*
 * Defines the row kinds that RaceResultAdapter shows. Each kind fixes its view type through the
 * constructor, so the adapter can switch on one integer.
 */
package app.horse.adapter

import com.belvavik.android.data.dto.tjk.RunBetResultDto
import com.belvavik.android.data.dto.tjk.TjkHorseDto

sealed class RaceResultAdapterModel(val viewType: Int) {

    companion object {
        /**
         * The five values must stay distinct, because the adapter maps each one to its own binding
         * and throws for any other value.
         */
        const val HORSE_VIEW_TYPE = 1
        const val BOTTOM_VIEW_TYPE = 2
        const val SEPARATOR_VIEW_TYPE = 3
        const val BONUS_VIEW_TYPE = 4
        const val FOOTER_VIEW_TYPE = 5
    }

    data class HorseModel(
        val horse: TjkHorseDto,
    ) : RaceResultAdapterModel(HORSE_VIEW_TYPE)

    class SeparatorModel : RaceResultAdapterModel(viewType = SEPARATOR_VIEW_TYPE)

    class FooterModel : RaceResultAdapterModel(viewType = FOOTER_VIEW_TYPE)

    data class BottomViewModel(
        val lastEightHundred: String
    ) : RaceResultAdapterModel(viewType = BOTTOM_VIEW_TYPE)

    data class BonusViewModel(
        val runBetResult: RunBetResultDto,
        val isLast: Boolean
    ) : RaceResultAdapterModel(viewType = BONUS_VIEW_TYPE)

}
