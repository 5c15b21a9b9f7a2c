/*
 * Loads one page of author comments from the repository in the view model's coroutine scope and
 * exposes each emitted DataState through read-only LiveData.
 */
package torsano

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import com.belvavik.android.data.dto.tjk.AuthorCommentDto
import app.util2.toServiceError
import kotlinx.coroutines.launch
import app.viewmodel.BaseViewModel
import repository.TjkRepository

class TjkViewModel(private val tjkRepository: TjkRepository) : BaseViewModel() {
    private val _state = MutableLiveData<DataState<List<AuthorCommentDto>?>>()
    val state: LiveData<DataState<List<AuthorCommentDto>?>> get() = _state

    fun fetchData(page: Int, length: Int) {

        // an exception while fetching or collecting is posted as an error state
        viewModelScope.launch {
            try {
                tjkRepository.fetchComments(page, length).collect {
                    // Each emitted DataState replaces the previous one, and setting value directly
                    // works here because viewModelScope runs on the main dispatcher.
                    _state.value = it
                }
            } catch (throwable : Exception) {
                _state.value = DataState.error(throwable.toServiceError())
            }
        }
    }
}
