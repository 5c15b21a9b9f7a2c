/*
 * Row models for the race result list. Each subtype fixes the view type the adapter reads: 1 for a
 * run row, 2 for the jackpot summary and 3 for the tevzi summary.
 */
package app.raceresult

import com.belvavik.android.data.dto.tjk.NextTimeRunDto

sealed class ResultItem(val viewType: Int) {
    data class ResultModel(
            val position: Int,
            val isSecondary6Ganyan: Boolean,
            val isVisibleBettingButton: Boolean,
            val result: NextTimeRunDto
    ) : ResultItem(1)

    data class JackpotModel(
            val gameType: String?,
            val jackpot: String?,
            val tevzi: String?,
            val description: String?
    ) : ResultItem(2)

    data class TevziModel(
            val gameType: String?,
            val tevzi: String?
    ) : ResultItem(3)
}
