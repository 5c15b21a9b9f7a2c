/*
 * Mirrors the current selection map into the UI state and then recomputes the bet. Each emitted
 * map replaces the horse list and two flags, sets a combine amount of 10 when valueMisli is still
 * zero, and only then calls updateCalculation, so the calculation sees the new selections.
 */
package app.jalvedor.ui

import betting.BetType
import app.fob.model.FobJalvedorHorseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class CouponStatusCollector(
    private val viewModel: FobBetViewModel
) : FlowCollector<Map<*, FobJalvedorHorseModel>> {
    override suspend fun emit(value: Map<*, FobJalvedorHorseModel>) {
        collectSelections(value)
    }
    suspend fun collectSelections(horseMap: Map<*, FobJalvedorHorseModel>) {
        // isReservedCouponPlayable needs every horse to be starting price, unscratched and of the
        // GANYAN type; an empty map makes it true while isStartingPrice is false.
        viewModel.uiState.update { it.copy(
            horseList = horseMap.values.toList(),
            isStartingPrice = horseMap.values.any { horse: FobJalvedorHorseModel -> horse.isStartingPrice },
            isReservedCouponPlayable = horseMap.values.all { horse: FobJalvedorHorseModel ->
                horse.isStartingPrice &&
                    !horse.isScratched &&
                    horse.gameTypeId == BetType.GANYAN.type
            },
        )
        }
        if (viewModel.uiState.value.valueMisli == 0) {
            viewModel.setCombineAmount(10)
        }
        viewModel.updateCalculation()
    }
}
