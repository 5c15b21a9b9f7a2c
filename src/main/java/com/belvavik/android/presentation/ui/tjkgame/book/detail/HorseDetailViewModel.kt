package horsedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.util2.ErrorMapper
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.models.tjk.HorseWithGallop
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import repository.TjkRepository

/**
 * The horse detail screen (HorseDetailActivity): one horse's card, fetched by id, and the run's
 * horse list the bulletin hands over (BulletinViewModel.horsesToJson) to step between horses.
 */
class HorseDetailViewModel(
    private val tjkRepository: TjkRepository,
    private val gson: Gson,
) : BaseViewModel() {

    private val mutableHorseState = MutableLiveData<DataState<TjkHorseDto?>>()
    val horseState: LiveData<DataState<TjkHorseDto?>> = mutableHorseState

    /** The horses of the JSON list; unreadable JSON gives none. */
    fun parseHorseList(json: String): List<HorseWithGallop> =
        try {
            gson.fromJson<List<HorseWithGallop>>(json, object : TypeToken<List<HorseWithGallop>>() {}.type).orEmpty()
        } catch (e: Exception) {
            emptyList()
        }

    fun fetchHorse(horseId: Long) {
        viewModelScope.launch {
            try {
                tjkRepository.fetchByDate(horseId).collect { mutableHorseState.value = it }
            } catch (e: Exception) {
                mutableHorseState.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }
}
