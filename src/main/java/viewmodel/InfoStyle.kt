/*
 * Fills two LiveData streams for the occupation dialog from repository flows, collected in
 * viewModelScope so that collection stops when the view model is cleared. loadOccupations passes
 * on every DataState the repository emits unchanged, while saveOccupation reduces its flow to one
 * boolean. The view observes occupationsState() and saveState(), and the two calls are independent
 * of each other.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.util2.ErrorMapper
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.dto.user.OccupationDto
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * The occupation question (OccupationDialog, opened when the service refuses a member without one):
 * the occupation list, and the member's choice sent with the list request. saveState is true once
 * the service accepts the choice, false when it refuses it.
 */
class InfoStyle(private val userRepository: UserRepository) : BaseViewModel() {

    private val occupations = MutableLiveData<DataState<List<OccupationDto>>>()
    /**
     * Nullable and created with no value, so it reads null until a save finishes and only then
     * holds true or false. Like any LiveData, it replays the last result to a new observer.
     */
    private val saved = MutableLiveData<Boolean?>()

    fun occupationsState(): LiveData<DataState<List<OccupationDto>>> = occupations

    fun saveState(): LiveData<Boolean?> = saved

    fun loadOccupations() {
        viewModelScope.launch {
            try {
                // Each emitted state, for example loading and then the result, is written in
                // order. Setting value directly works because viewModelScope runs on the main
                // dispatcher.
                userRepository.getOccupations().collect { state -> occupations.value = state }
            } catch (e: Exception) {
                // A thrown exception is turned into an error state by ErrorMapper, so the observer
                // sees an error instead of the coroutine failing silently.
                occupations.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun saveOccupation(occupationId: Int) {
        viewModelScope.launch {
            try {
                // Only SUCCESS and ERROR change the flag, so intermediate states such as loading
                // leave the previous value in place.
                userRepository.getOccupationData(occupationId).collect { state ->
                    when (state.status) {
                        DataState.Status.SUCCESS -> saved.value = true
                        DataState.Status.ERROR -> saved.value = false
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // A thrown failure is reported the same way as a refusal from the service.
                saved.value = false
            }
        }
    }
}
