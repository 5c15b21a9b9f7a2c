/*
 * Loads races for a host and the horses of one race, exposing each as LiveData of DataState, and
 * serializes a run's horses to JSON. loadRaceById collects the race flow through
 * RaceStateCollector, which publishes every state and, on success, calls loadHorses for the chosen
 * race number. HorsesStateCollector then publishes the horse states. The collectors write to the
 * private mutable fields, while the public getters expose them read-only.
 */
package app.gallop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.network.DataState
import repository.TjkRepository
import app.support2.ErrorHandlers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.models.tjk.HorseWithGallop
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GallopViewModel(private val tjkRepository: TjkRepository, private val gson: Gson) : BaseViewModel() {

  private val mutableRaceState = MutableLiveData<DataState<List<RaceDto>>>()
  val raceState: LiveData<DataState<List<RaceDto>>> get() = mutableRaceState

  private val mutableHorsesState = MutableLiveData<DataState<List<TjkHorseDto>>>()
  val horsesState: LiveData<DataState<List<TjkHorseDto>>> get() = mutableHorsesState

  fun loadRaceById(hostId: Long, fixedRaceNo: Int) {
    // A failure in the race flow replaces the race state with an error carrying no data; it does
    // not touch the horse state.
    viewModelScope.launch(ErrorHandlers.handler { mutableRaceState.value = DataState.error(null) }) {
      tjkRepository.fetchRaces(hostId).collect(RaceStateCollector(this@GallopViewModel, fixedRaceNo))
    }
  }

  fun loadHorses(fixedRaceNo: Int) {
    viewModelScope.launch(ErrorHandlers.handler { mutableHorsesState.value = DataState.error(null) }) {
      tjkRepository.fetchHorses(fixedRaceNo).collect(HorsesStateCollector(this@GallopViewModel))
    }
  }

  /**
   * With checkVideoExist, horses whose gallopVideo is null or empty are dropped first. Missing id,
   * no, name and video become 0, 0, empty and empty. Any exception while building or serializing
   * yields an empty string.
   */
  fun toHorsesJson(run: RunDto?, checkVideoExist: Boolean = false): String {
    return try {
      // filter withVideo
      val selectedData = if (checkVideoExist) {
        run?.horses?.filter { horse ->
          !horse.gallopVideo.isNullOrEmpty()
        }
      } else run?.horses

      val horsesWithGallop = selectedData?.map {
        HorseWithGallop(
            id = it.id ?: 0L,
            no = it.no ?: 0,
            name = it.name ?: "",
            gallopVideo = it.gallopVideo ?: ""
        )
      }?.toMutableList()
      gson.toJson(horsesWithGallop, object : TypeToken<ArrayList<HorseWithGallop>>() {}.type)
    } catch (e: Exception) {
      ""
    }
  }

  private class RaceStateCollector constructor(
      private val viewModel: GallopViewModel,
      private val fixedRaceNo: Int
  ) : FlowCollector<DataState<List<RaceDto>>> {

    override suspend fun emit(value: DataState<List<RaceDto>>) {
      // Every state, including loading and error, is published before the success check.
      viewModel.mutableRaceState.value = value
      if (value.status == DataState.Status.SUCCESS) {
        // A positive fixedRaceNo wins; otherwise the first race's id is used. For example,
        // fixedRaceNo 0 with race ids [7, 8] loads the horses of 7. With an empty list and no
        // positive number, no horses are loaded.
        val selectedRaceNo = if (fixedRaceNo > 0) fixedRaceNo else value.data?.firstOrNull()?.id
        selectedRaceNo?.let {
          viewModel.loadHorses(it)
        }
      }
    }
  }

  private class HorsesStateCollector internal constructor(
      private val viewModel: GallopViewModel
  ) : FlowCollector<DataState<List<TjkHorseDto>>> {

    override suspend fun emit(value: DataState<List<TjkHorseDto>>) {
      viewModel.mutableHorsesState.value = value
    }
  }
}
