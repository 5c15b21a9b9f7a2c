/*
 * Loads a race's result into LiveData. loadResult starts a coroutine in the view model's scope
 * that collects TjkRepository.fetchDetails and republishes each DataState it emits, so the screen
 * sees the states in the order the flow gives them.
 */
package com.belvavik.android.presentation.ui.result.raceresult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.support2.ErrorHandlers
import app.util2.ErrorMapper
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.dto.tjk.RaceResultDto
import kotlinx.coroutines.launch
import repository.TjkRepository

/**
 * Loads the result of one race day (its runs with their bet results) for the race result screen.
 */
class RaceResultViewModel(
    private val tjkRepository: TjkRepository
) : BaseViewModel() {

    private val resultState = MutableLiveData<DataState<RaceResultDto?>>()
    val resultLiveData: LiveData<DataState<RaceResultDto?>>
        get() = resultState

    fun loadResult(raceId: Int) {
        // An exception that escapes the collection is mapped by ErrorMapper to a service error and
        // posted as an error state in place of a result.
        viewModelScope.launch(ErrorHandlers.handler {
            resultState.value = DataState.error(ErrorMapper.toServiceError(it))
        }) {
            tjkRepository.fetchDetails(raceId).collect { result ->
                resultState.value = result
            }
        }
    }
}
