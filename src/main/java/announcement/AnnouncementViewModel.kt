/*
 * The screen calls a load method, which starts a request on the repository and collects its flow
 * of states into that request's own LiveData; the screen observes the read-only twin of each. A
 * thrown failure is mapped to a service error and posted on the same LiveData, so each observer
 * sees loading, success and error in one stream. Read marks and votes carry no payload, so their
 * states are reduced to a done flag. currentId records which message the last vote was for.
 */
package announcement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.DataState
import app.support2.PreferencesHelper
import app.util2.ErrorMapper
import app.util2.launchWithErrorCallback
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.dto.content.AnnouncementReadRequest
import com.belvavik.android.data.dto.content.MessageWithIdDto
import com.belvavik.android.data.dto.content.MessagesDto
import com.belvavik.android.data.dto.content.SendingMessagesDto
import repository.ContentRepository

/**
 * The member's inbox (MessagesActivity): every message or the unread ones, a message's replies,
 * read marks and the vote on a votable message. Each request reports on its own LiveData; a thrown
 * failure arrives there as an error.
 */
class AnnouncementViewModel(
    private val contentRepository: ContentRepository,
    val preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    /**
     * Each request has a private mutable LiveData and a read-only view of it for the screen.
     */
    private val announcements = MutableLiveData<DataState<MessagesDto?>>()
    val announcementsLiveData: LiveData<DataState<MessagesDto?>> = announcements

    private val unread = MutableLiveData<DataState<SendingMessagesDto?>>()
    val unreadLiveData: LiveData<DataState<SendingMessagesDto?>> = unread

    private val content = MutableLiveData<DataState<List<MessageWithIdDto>?>>()
    val contentLiveData: LiveData<DataState<List<MessageWithIdDto>?>> = content

    private val readStatus = MutableLiveData<DataState<Boolean?>>()
    val readStatusLiveData: LiveData<DataState<Boolean?>> = readStatus

    private val page = MutableLiveData<DataState<Boolean?>>()
    val pageLiveData: LiveData<DataState<Boolean?>> = page

    /** The message whose vote was sent last; the screen marks that row with the vote's result. */
    var currentId: Long = 0
        private set

    /** The "All" tab: every message of the member. */
    fun loadAnnouncements() {
        // The first lambda runs only on a thrown failure; every state the repository's flow sends
        // is posted as it arrives.
        launchWithErrorCallback({ announcements.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            contentRepository.fetchAnnouncementsByType(ALL_MESSAGES).collect { announcements.value = it }
        }
    }

    /** The "Unread" tab. */
    fun loadUnread() {
        launchWithErrorCallback({ unread.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            // The unread list comes from the featured announcements request.
            contentRepository.fetchFeaturedAnnouncements().collect { unread.value = it }
        }
    }

    /**
     * Loads the replies of message id; type names the message's box and is passed through
     * unchanged.
     */
    fun loadContent(id: Long, type: String) {
        launchWithErrorCallback({ content.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            contentRepository.fetchMessageReplies(id, type).collect { content.value = it }
        }
    }

    /**
     * Marks the messages with these ids as read; only whether the request finished matters, so the
     * state is reduced to true, loading or error.
     */
    fun markAsRead(ids: List<Long>, type: String) {
        launchWithErrorCallback({ readStatus.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            contentRepository.markAnnouncementRead(AnnouncementReadRequest(ids, type)).collect { state ->
                readStatus.value = state.asDone()
            }
        }
    }

    /** Sends the member's vote ([vote] a VoteType's type) on message [id]. */
    fun loadPage(id: Long, vote: String) {
        // Set before the request starts, so it names the last vote sent even when that request
        // fails.
        currentId = id
        launchWithErrorCallback({ page.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            // The reply payload is dropped; the screen only needs to know the vote went through.
            contentRepository.voteMessage(id, vote).collect { state -> page.value = state.asDone() }
        }
    }

    /** A request without a payload of interest: success as true, other states as they are. */
    private fun DataState<Any?>.asDone(): DataState<Boolean?> = when (status) {
        // Success becomes true whatever the payload was.
        DataState.Status.SUCCESS -> DataState.success(true)
        // Loading carries no value.
        DataState.Status.LOADING -> DataState.loading(null)
        else -> DataState.error(error)
    }

    /**
     * Private to this view model; only loadAnnouncements uses it.
     */
    private companion object {
        /** The message box of fetchAnnouncementsByType that holds every message. */
        const val ALL_MESSAGES = 0
    }
}
