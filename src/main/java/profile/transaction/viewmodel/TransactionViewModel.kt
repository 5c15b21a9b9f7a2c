/*
 * Each loadTransactions call starts its own coroutine and writes one Boolean to result once
 * loadContent settles. Overlapping calls each write, and the last to finish decides the value
 * observers see.
 */
package profile.transaction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.ContentRepository

/**
 * The connection-error screen's view model: a retry loads the app config from the backend again
 * and reports whether the backend answered (result true) or not (false).
 */
class TransactionViewModel(private val contentRepository: ContentRepository) : BaseViewModel() {

    val result = MutableLiveData<Boolean>()

    fun loadTransactions() {
        viewModelScope.launch {
            result.value = try {
                // first skips loading states and stops collecting at the first other state.
                // LOADING then SUCCESS gives true, while LOADING then any other status gives
                // false.
                contentRepository.loadContent().first { it.status != DataState.Status.LOADING }
                    .status == DataState.Status.SUCCESS
            } catch (e: Exception) {
                // This also covers a flow that ends with only loading states, where first throws
                // NoSuchElementException.
                false
            }
        }
    }
}
