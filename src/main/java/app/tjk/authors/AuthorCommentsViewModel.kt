/*
 * Loads author comments and races from the TJK repository and turns them into a list of authors,
 * sorted by name, with the races their comments mention. It publishes that list through page.
 * Construction starts the load. filterByRace and toCommentJson then read the authorPage and races
 * that the load stored, so until it finishes they work on empty data. loadAuthors separately
 * collects balance updates into balance.
 */
package app.tjk.authors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.AuthorCommentDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.models.tjk.AllAuthorsPage
import com.belvavik.android.models.tjk.AllCommentPage
import com.belvavik.android.models.tjk.Author
import com.belvavik.android.models.tjk.Comment
import com.belvavik.android.models.tjk.CommentRace
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.onSuccess
import app.util2.textOrEmpty
import app.util2.withDefault
import repository.TjkRepository
import repository.UserRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AuthorCommentsViewModel(
    private val userRepository: UserRepository,
    private val tjkRepository: TjkRepository,
    private val preferencesHelper: PreferencesHelper,
    private val gson: Gson
) : BaseViewModel() {

    private val _page = MutableLiveData<AllAuthorsPage?>()
    val page: LiveData<AllAuthorsPage?> = _page

    private val _balance = MutableLiveData<String?>()
    val balance: LiveData<String?> = _balance

    /**
     * Cache of the last non-empty page built, read by filterByRace. A later load that finds no
     * comments or fails does not clear it.
     */
    private var authorPage: AllAuthorsPage? = null
    /**
     * Races from the last load, empty until a load sets them, and shared by buildAuthorPage and
     * toCommentJson.
     */
    private var races: List<RaceDto> = emptyList()

    init {
        loadInitialData()
    }

    fun loadAuthors() {
        viewModelScope.launch(ErrorHandlers.handler { ignoreError(it) }) {
            try {
                // collect runs for as long as the flow emits, so this coroutine stays active until
                // the flow ends or viewModelScope is cancelled. Only successful states update the
                // balance, and the catch swallows exceptions from the flow.
                userRepository.balanceFlow().collect { state ->
                    state.onSuccess { balanceDto ->
                        BelvavikApp.member?.balance = balanceDto
                        _balance.value = maskBalance(preferencesHelper, balanceDto)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Returns the Job so a caller can await or cancel the load. A failure in either request ends
     * with page set to null, through either the catch or the coroutine handler.
     */
    fun loadInitialData(): Job {
        return viewModelScope.launch(ErrorHandlers.handler { onLoadError(it) }) {
            try {
                // Comments are awaited before the races request is started.
                val commentsState = async { tjkRepository.authorCommentsFlow().first() }.await()
                val racesState = async { tjkRepository.racesFlow().first() }.await()
                // A null data field counts as an empty list. Races may therefore be empty while
                // authors exist, which gives a page with no race entries.
                val dtoAuthors = commentsState.data ?: emptyList()
                races = racesState.data ?: emptyList()
                // With no comments, null is posted instead of an empty page, and the cached
                // authorPage keeps its earlier value.
                if (dtoAuthors.isEmpty()) {
                    _page.value = null
                    return@launch
                }
                val allAuthorPage = buildPage(dtoAuthors)
                authorPage = allAuthorPage
                _page.value = allAuthorPage
            } catch (e: Exception) {
                onLoadError(e)
            }
        }
    }

    private fun ignoreError(throwable: Throwable) {
    }

    private fun onLoadError(throwable: Throwable) {
        _page.value = null
    }

    private fun buildPage(dtoAuthors: List<AuthorCommentDto>): AllAuthorsPage {
        return buildAuthorPage(dtoAuthors)
    }

    private fun buildAuthorPage(dtoAuthors: List<AuthorCommentDto>): AllAuthorsPage {
        val allCommentRace = mutableListOf<CommentRace>()
        // groupBy keeps authors in order of first appearance and groups by the author object's
        // equality. Within each group, toHashSet drops comments that are equal to each other
        // before they are sorted by run number.
        val rawAuthors = dtoAuthors.groupBy { it.author }.map { (author, comments) ->
            val validComments = comments.map { dto ->
                Comment(
                    id = dto.id.withDefault(),
                    raceId = dto.raceId.withDefault(),
                    runNo = dto.runNo.withDefault(),
                    comment = dto.comment.textOrEmpty()
                )
            }.toHashSet().sortedWith(RunNoComparator())

            val authorFullName = "${author.firstName.textOrEmpty()} ${author.lastName.textOrEmpty()}"
            // commentCountFilter starts as the count of deduplicated comments, and filterByRace
            // later replaces it per race.
            Author(
                id = author.id.withDefault(),
                fullName = authorFullName,
                profilePhoto = author.profilePhoto.textOrEmpty(),
                comments = validComments,
                commentCountFilter = validComments.size
            )
        }

        // sortedWith is stable, so authors whose lowercased names match keep their
        // first-appearance order.
        val authorList = rawAuthors.sortedWith(AuthorNameComparator())

        // Race ids are collected from every comment before any per-author deduplication; the set
        // keeps one of each.
        val allRaces = dtoAuthors.mapTo(mutableSetOf()) { dto -> dto.raceId.withDefault() }

        // Race entries follow the order of the races list, not comment order. A comment whose race
        // is not in races gets no entry.
        val filteredRaces = races.filter { it.id.withDefault() in allRaces }

        filteredRaces.forEach { race ->
            allCommentRace.add(
                CommentRace(
                    raceId = race.id.withDefault(),
                    city = race.hippodrome?.city.textOrEmpty()
                )
            )
        }

        return AllAuthorsPage(authorList, allCommentRace)
    }

    /**
     * Serializes the author together with the city of each race that author commented on, using
     * races from the last load.
     */
    fun toCommentJson(author: Author): String {

        val allRaceIdsWithComments = author.buildAllRaceIdsWithComments()

        val commentRaceList = mutableListOf<CommentRace>()
        // Each race appears once even if the author has several comments on it, because the filter
        // walks races rather than the comment race ids.
        races.filter { it.id.withDefault() in allRaceIdsWithComments }.forEach { race ->
            commentRaceList.add(
                CommentRace(
                    raceId = race.id.withDefault(),
                    city = race.hippodrome?.city.textOrEmpty()
                )
            )
        }

        val page = AllCommentPage(author, commentRaceList)
        return gson.toJson(page)
    }

    private fun Author.buildAllRaceIdsWithComments(): List<Int> {
        return comments.map { comment -> comment.raceId }
    }

    // A raceId of 0 counts the comments of all races.
    fun filterByRace(raceId: Int): List<Author> {
        // Before any successful load this is empty, so both branches return an empty list.
        val allAuthors = authorPage?.authorList.orEmpty()
        return if (raceId == 0) {
            allAuthors.map { it.copy(commentCountFilter = it.comments.size) }
        } else {
            // Example: an author with comments on races 5, 5 and 7 gets a count of 2 for raceId 5
            // and is dropped for raceId 9. The copy keeps all three comments; only
            // commentCountFilter changes.
            allAuthors
                .filter { author -> author.comments.any { it.raceId == raceId } }
                .map { author ->
                    val filteredComments = author.comments.filter { it.raceId == raceId }
                    author.copy(
                        commentCountFilter = filteredComments.size
                    )
                }
        }
    }

    /**
     * Kotlin's lowercase() is locale-independent, so the order does not vary with the device
     * locale.
     */
    class AuthorNameComparator : Comparator<Author> {
        override fun compare(a: Author, b: Author): Int {
            val aName = a.fullName.lowercase()
            val bName = b.fullName.lowercase()
            return compareValues(aName, bName)
        }
    }

    /**
     * Orders comments by run number only, so comments with equal run numbers stay in whatever
     * order the hash set yielded them.
     */
    class RunNoComparator : Comparator<Comment> {
        override fun compare(a: Comment, b: Comment): Int {
            return compareValues(a.runNo, b.runNo)
        }
    }

}
