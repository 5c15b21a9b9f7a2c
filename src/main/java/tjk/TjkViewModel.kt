/*
 * Loads two lists of reported jockeys from TjkRepository and exposes each as read-only LiveData.
 * loadTjk and loadSummary each launch a coroutine in viewModelScope, under the handler from
 * ErrorHandlers.handler(), that collects a repository flow into an inner collector writing every
 * emitted DataState into its own MutableLiveData.
 */
package tjk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import com.belvavik.android.data.dto.tjk.ReportedJockeyDto
import app.support2.ErrorHandlers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import repository.TjkRepository
import app.viewmodel.BaseViewModel

class TjkViewModel(private val tjkRepository: TjkRepository) : BaseViewModel() {

    /**
     * Each call starts a new collection without cancelling an earlier one, so repeated calls can
     * run side by side and all write tjkLiveData.
     */
    fun loadTjk() {
        viewModelScope.launch(ErrorHandlers.handler()) {
            tjkRepository.fetchTodayList().collect(TjkCollector())
        }
    }
    fun loadSummary() {
        viewModelScope.launch(ErrorHandlers.handler()) {
            tjkRepository.fetchStatus().collect(SummaryCollector())
        }
    }
    /**
     * Setting value directly needs the main thread, which viewModelScope's dispatcher supplies.
     */
    private inner class SummaryCollector : FlowCollector<DataState<List<ReportedJockeyDto>?>> {
        override suspend fun emit(value: DataState<List<ReportedJockeyDto>?>) = publish(value)

        fun publish(value: DataState<List<ReportedJockeyDto>?>) {
            summaryLiveData.value = value
        }
    }
    private inner class TjkCollector : FlowCollector<DataState<List<ReportedJockeyDto>?>> {
        override suspend fun emit(value: DataState<List<ReportedJockeyDto>?>) = publish(value)

        fun publish(value: DataState<List<ReportedJockeyDto>?>) {
            tjkLiveData.value = value
        }
    }
    fun getTjkLiveData(): LiveData<DataState<List<ReportedJockeyDto>?>> { return tjkLiveData }
    fun getSummaryLiveData(): LiveData<DataState<List<ReportedJockeyDto>?>> { return summaryLiveData }
    /**
     * Lazy delegates let these sit after the getters; each LiveData is created on first access and
     * then shared by getter and collector.
     */
    private val summaryLiveData by lazy {   MutableLiveData<DataState<List<ReportedJockeyDto>?>>() }
    private val tjkLiveData by lazy {   MutableLiveData<DataState<List<ReportedJockeyDto>?>>() }
}
