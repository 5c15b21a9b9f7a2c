package viewmodels

import app.alleto.JalvedorManager
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.models.tjk.HorseWithGallop
import com.google.gson.Gson

/**
 * The add-horse screen of a comma bet (AddHorseActivity): the horses of the slip's run, which
 * the user picks into the comma list, with the run's info line and the list the horse detail
 * screen steps through.
 */
class AddHorseViewModel(
    private val tjkManager: JalvedorManager,
    private val gson: Gson,
) : BaseViewModel() {

    val horses: List<TjkHorseDto>
        get() = tjkManager.getRuns().firstOrNull()?.horses.orEmpty()

    val infoText: String
        get() = tjkManager.getRuns().firstOrNull()?.infoMinifyWithGender.orEmpty()

    val horseListJson: String
        get() = gson.toJson(horses.map { HorseWithGallop(it.id ?: 0L, it.no ?: 0, it.name.orEmpty(), it.gallopVideo.orEmpty()) })
}
