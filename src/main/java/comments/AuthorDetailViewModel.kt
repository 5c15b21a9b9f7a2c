/*
 * Holds the parsed author and race list as plain properties that the screen reads after
 * loadDetail, and filters the author's comments per race on demand. loadComments starts collecting
 * the balance flow. Each success updates the shared member's balance and publishes the masked text
 * through balance.
 */
package comments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.onSuccess
import app.viewmodel.BaseViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.tjk.AllCommentPage
import com.belvavik.android.models.tjk.Author
import com.belvavik.android.models.tjk.Comment
import com.belvavik.android.models.tjk.CommentRace
import com.google.gson.Gson
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * One author's comments page: the author and the races that have comments come from the
 * AllCommentPage JSON that the authors list passes on; the balance is loaded for a logged-in member.
 */
class AuthorDetailViewModel(
    private val userRepository: UserRepository,
    private val preferencesHelper: PreferencesHelper,
    private val gson: Gson
) : BaseViewModel() {

    var author: Author? = null
        private set

    var races: List<CommentRace> = emptyList()
        private set

    private val _balance = MutableLiveData<String>()
    val balance: LiveData<String> = _balance

    fun loadDetail(json: String?) {
        // A null json or a null parse result returns early and keeps the previous author and
        // races; malformed JSON makes Gson throw instead.
        val page = json?.let { gson.fromJson(it, AllCommentPage::class.java) } ?: return
        author = page.author
        races = page.raceList
    }

    /** The author's comments on one race, by run number; race id 0 gives the comments on every race. */
    fun commentsFor(raceId: Int): List<Comment> = author?.comments.orEmpty()
        .filter { raceId == 0 || it.raceId == raceId }
        .sortedBy { it.runNo }

    /**
     * Each call launches another collector, and every collector ends when the view model is
     * cleared.
     */
    fun loadComments() {
        viewModelScope.launch(ErrorHandlers.handler()) {
            userRepository.balanceFlow().collect { state ->
                state.onSuccess { balanceDto ->
                    BelvavikApp.member?.balance = balanceDto
                    // Setting value needs the main thread, which viewModelScope's default
                    // dispatcher provides.
                    _balance.value = maskBalance(preferencesHelper, balanceDto)
                }
            }
        }
    }
}
