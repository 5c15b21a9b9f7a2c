/*
 * Backs a race results screen for one selected day. loadRaces fetches that day's races, picks one,
 * records its hippodrome key and name, then calls loadResults for the same date and key. Each flow
 * is collected by a small private collector that writes back into this view model and posts to
 * LiveData. selectedDate must be set before any loader or date helper runs. goToNextDay and
 * goToPreviousDay reload nothing by themselves.
 */
package ui.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.DateUtils
import app.util2.formatTimestamp
import app.util2.onSuccess
import app.util2.orDefault
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RaceResultNextTimeDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.data.request.ResultNextTimeRequest
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.BaseViewModel
import repository.TjkRepository
import repository.UserRepository

class RaceResultsViewModel(
    private val tjkRepository: TjkRepository,
    private val userRepository: UserRepository,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel() {
    /**
     * Empty until a race list resolves a race; while it is empty, loadResults returns without
     * requesting anything.
     */
    var hippodromeKey = ""
    var raceId: Int = 0
    var races: MutableList<RaceDto>? = null

    private val mutableRaces = MutableLiveData<DataState<MutableList<RaceDto>?>>()
    val racesLiveData: LiveData<DataState<MutableList<RaceDto>?>> = mutableRaces

    private val mutableResults = MutableLiveData<DataState<RaceResultNextTimeDto>>()
    val resultsLiveData: LiveData<DataState<RaceResultNextTimeDto>> = mutableResults

    private val mutableBalance = MutableLiveData<String>()
    val balanceLiveData: LiveData<String> = mutableBalance
    var hippodromeName = ""
    /**
     * Read by every loader and date helper; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedDate: Date

    fun loadBalance() {
        viewModelScope.launch(ErrorHandlers.dispatcher()) {
            userRepository.getBalance().collect(BalanceCollector(this@RaceResultsViewModel))
        }
    }

    /**
     * index: id of the race to select; 0 or less selects the first race
     */
    fun loadRaces(index: Int) {
        viewModelScope.launch(ErrorHandlers.dispatcher()) {
            tjkRepository.getRaces(selectedDate.time)
                .collect(RaceListCollector(this@RaceResultsViewModel, index))
        }
    }

    /**
     * Reads the last value held by the results LiveData; because postValue applies later on the
     * main thread, this can lag behind a just-emitted state.
     */
    fun getResults() = mutableResults.value?.data?.results

    fun formatSelectedDate(): String {
        return formatTimestamp(selectedDate.time, "dd.MM.yyyy")
    }

    val selectedDateLabel: String
        get() {
            return if (DateUtils.isToday(selectedDate)) {
                "Bugün"
            } else if (DateUtils.isYesterday(selectedDate)) {
                "Dün"
            } else {
                formatTimestamp(selectedDate.time, "EEEE")
            }
        }

    /**
     * Both dates pass through DateUtils.truncateToHour before comparing; the result is true only
     * when the current value is strictly later, so equal truncated values give false.
     */
    fun isSelectedDatePast(): Boolean {
        val currentDate = DateUtils.truncateToHour(BelvavikApp.currentDate)
        val selChanged = DateUtils.truncateToHour(selectedDate)
        return currentDate.compareTo(selChanged) > 0
    }

    /**
     * Calendar day arithmetic crosses month ends, so a current date of 31 March gives 1 March, and
     * the selected date must be strictly after that instant.
     */
    fun isWithinLast30Days(): Boolean {
        val currentDate = DateUtils.truncateToHour(BelvavikApp.currentDate)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        return selectedDate.time > calendar.time.getTime()
    }

    /**
     * Moves by one calendar day and keeps the time of day; nothing is reloaded here.
     */
    fun goToNextDay() {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        selectedDate = calendar.time
    }

    fun goToPreviousDay() {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        selectedDate = calendar.time
    }

    fun loadResults() {
        // Boş race key kontrolü
        if (hippodromeKey.isEmpty()) {
            return
        }

        // The request captures selectedDate and hippodromeKey as they are when the coroutine runs.
        viewModelScope.launch(ErrorHandlers.dispatcher()) {
            val request = ResultNextTimeRequest(
                selectedDate.time,
                hippodromeKey
            )
            tjkRepository.getResults(request).collect(ResultsCollector(this@RaceResultsViewModel))
        }
    }

    private class RaceListCollector(
        private val viewModel: RaceResultsViewModel,
        private val index: Int,
    ) : FlowCollector<DataState<MutableList<RaceDto>?>> {
        override suspend fun emit(value: DataState<MutableList<RaceDto>?>) {
            onRacesLoaded(value)
        }

        /**
         * Every state, including non-success ones, is posted before the success branch runs. On
         * success, an index of 0 or less becomes the first race's id; for example, ids [7, 9] with
         * index 0 select 7. If the chosen id is not in the list, raceId is still set, but
         * hippodromeKey and hippodromeName keep their previous values and loadResults uses that
         * earlier key.
         */
        suspend fun onRacesLoaded(state: DataState<MutableList<RaceDto>?>) {
            viewModel.mutableRaces.postValue(state)

            if (state.status === DataState.Status.SUCCESS) {
                var raceId = index
                if (raceId <= 0) {
                    val races = state.data
                    raceId = races?.firstOrNull()?.id.orDefault()
                }
                viewModel.raceId = raceId

                val raceList = state.data
                if (raceList != null) {
                    val race = raceList.firstOrNull { it.id == viewModel.raceId }
                    if (race != null) {
                        viewModel.hippodromeKey = race.hippodrome?.key.orDefault()
                        viewModel.hippodromeName = race.hippodrome?.name.orDefault()
                    }
                }

                // Yarışlar yüklendikten sonra seçili koşunun detaylarını yükle
                viewModel.loadResults()
            }
        }
    }

    private class BalanceCollector(
        private val viewModel: RaceResultsViewModel,
    ) : FlowCollector<DataState<BalanceDto>> {
        /**
         * Writes the balance onto the app-wide member when one exists, then posts the string that
         * maskBalance builds from the preferences and the balance.
         */
        private fun updateBalance(viewModel: RaceResultsViewModel, balance: BalanceDto) {
            // Update member balance
            val member = BelvavikApp.member
            if (member != null) {
                member.balance = balance
            }

            // Notify view update with new balance
            viewModel.mutableBalance.postValue(
                viewModel.maskBalance(
                    viewModel.preferencesHelper,
                    balance
                )
            )
        }

        override suspend fun emit(value: DataState<BalanceDto>) {
            onBalanceLoaded(value)
        }

        /**
         * The block passed to onSuccess is the only path that posts, so any other state leaves
         * balanceLiveData unchanged.
         */
        suspend fun onBalanceLoaded(state: DataState<BalanceDto>) {
            state.onSuccess { balance: BalanceDto ->
                updateBalance(viewModel, balance)
            }
        }
    }

    private class ResultsCollector(
        private val viewModel: RaceResultsViewModel,
    ) : FlowCollector<DataState<RaceResultNextTimeDto?>> {
        /**
         * The cast changes only the static type; a state whose data is null still reaches
         * resultsLiveData, which is why getResults reads it through safe calls.
         */
        suspend fun onResultsLoaded(state: DataState<RaceResultNextTimeDto?>) {
            @Suppress("UNCHECKED_CAST")
            viewModel.mutableResults.postValue(state as DataState<RaceResultNextTimeDto>)
        }

        override suspend fun emit(value: DataState<RaceResultNextTimeDto?>) {
            onResultsLoaded(value)
        }
    }
}
