package com.belvavik.android.presentation.ui.profile.messages

import announcement.AnnouncementViewModel
import announcement.MessageAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.alleto.DynamicLinksManager
import app.databinding.ListScreenBinding
import games.R
import app.network.DataState
import app.support.UiHelper
import app.util2.errorText
import app.util2.foldResultWithLoading
import app.util2.isTrue
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.content.MessageDto
import com.belvavik.android.data.dto.content.MessageWithIdDto
import com.belvavik.android.data.dto.content.MessagesDto
import com.belvavik.android.data.dto.content.SendingMessagesDto
import app.model.VoteType as MessageFilter

class MessagesActivity : MessagesActivityInjector<ListScreenBinding, AnnouncementViewModel>(AnnouncementViewModel::class.java) {

    /**
     * Built during construction but only attached in onCreate. The lambdas capture this activity,
     * so the adapter lives exactly as long as it does.
     */
    private val adapter =
        MessageAdapter(
            ArrayList(),
            { position, message -> selectMessageType(this, position, message) },
            { priceGenerator, eventId -> selectFilter(this, priceGenerator, eventId) }) { url ->
            openUrl(this, url)
        }

    override fun inflateBinding(inflater: LayoutInflater): ListScreenBinding {
        return ListScreenBinding.inflate(inflater)
    }

    private var messageId: Long = 0
    private var showingAll: Boolean = true
    private var messageType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before the first load so results have somewhere to render.
        binding.recyclerView.adapter = adapter

        // The progress dialog is shown before each request. Hiding it is left to the
        // result-folding helper.
        showProgressDialog()
        viewModel.loadAnnouncements()

        // Observers are registered after the first load is requested, so a result that is already
        // cached is still delivered on registration.
        observeViewModel()
        setupListeners()
    }

    private fun observeViewModel() {
        viewModel.run {
            announcementsLiveData.observe(this@MessagesActivity) { bindMessagesResult(this@MessagesActivity, it) }
            unreadLiveData.observe(this@MessagesActivity) { bindSendResult(this@MessagesActivity, it) }
            contentLiveData.observe(this@MessagesActivity) { bindMessagesList(this@MessagesActivity, it) }
            readStatusLiveData.observe(this@MessagesActivity) { bindReloadResult(this@MessagesActivity, it) }
            pageLiveData.observe(this@MessagesActivity) { bindMarkAllRead(this@MessagesActivity, it) }
        }
    }

    private fun setupListeners() {
        // Fonts and colours are resolved once here and passed into the click handlers, so they are
        // not looked up again on every click.
        val fontBold = ResourcesCompat.getFont(this, R.font.lato_bold)
        val fontRegular = ResourcesCompat.getFont(this, R.font.lato)
        val black = getColor(R.color.black)
        val gray = getColor(R.color.greySeparator)
        binding.run {
            hintText.setOnClickListener { view -> onAllReadClicked(this@MessagesActivity, view) }

            // subtitleText acts as the "All" tab and footerText as the "Unread" tab. Each click
            // restyles both tabs and reloads the list.
            subtitleText.setOnClickListener { view ->
                onAllTabClicked(this, fontBold, black, gray, fontRegular, this@MessagesActivity, view)
            }

            footerText.setOnClickListener { view ->
                onUnreadTabClicked(this, fontRegular, fontBold, gray, black, this@MessagesActivity, view)
            }

            /** Close button */
            actionButton.setOnClickListener { view -> onCloseClicked(this@MessagesActivity, view) }

            /** Info button */
            contentLayout.setOnClickListener { view -> onInfoClicked(this@MessagesActivity, view) }
        }
    }

    private fun openLink(url: String?) {
        // Links are routed through the dynamic-link handler with the stored preferences rather
        // than opened directly.
        DynamicLinksManager.getInstance().handleUrlWithPrefs(url.orEmpty(), viewModel.preferencesHelper)
    }

    /**
     * An empty list leaves the adapter's old contents in place and only hides the list. The
     * empty-state text depends on which tab is active.
     */
    private fun updateEmptyState(data: List<MessageDto>?) {
        binding.run {
            if (data.isNullOrEmpty()) {
                emptyState.reset().showMessage(
                    getString(when (showingAll) {
                        true -> R.string.messages_empty_list
                        false -> R.string.messages_page_unread_empty
                    })
                )
                recyclerView.visibility = View.GONE
            } else {
                adapter.setItems(data)
                emptyState.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun updateUnreadIndicator(data: List<MessageDto>?) {
        // The mark-all-read action is shown only when at least one message is not read. Null, an
        // empty list, or a list where every item is read all hide it.
        binding.hintText.isVisible = !data?.filter { !it.isRead.isTrue() }.isNullOrEmpty()
    }

    companion object {

        private fun onCloseClicked(activity: MessagesActivity, view: View) {
            activity.finish()
        }

        private fun onInfoClicked(activity: MessagesActivity, view: View) {
            UiHelper.dialPhone(activity.resources.getString(R.string.info_contact_number))
        }

        private fun bindMessagesResult(
            activity: MessagesActivity,
            result: DataState<MessagesDto?>?,
        ) {
            activity.run {
                // Assumes the LiveData never emits null. A null result throws here.
                result!!.foldResultWithLoading({ showMessages(this, it) }, { showMessagesError(this, it) })
            }
        }

        private fun showMessagesError(
            activity: MessagesActivity,
            model: ServiceErrorModel?,
        ) {
            activity.binding.apply {
                // The error text replaces the list. The adapter keeps its previous messages.
                emptyState.showMessage(model?.message.errorText())
                recyclerView.visibility = View.GONE
            }
        }

        private fun showMessages(activity: MessagesActivity, messages: MessagesDto?) {
            activity.run {
                // The indicator is updated before the empty state. Both take the same nullable
                // issues list.
                updateUnreadIndicator(messages?.issues)
                updateEmptyState(messages?.issues)
            }
        }

        private fun bindSendResult(
            activity: MessagesActivity,
            result: DataState<SendingMessagesDto?>?,
        ) {
            activity.run {
                result!!.foldResultWithLoading({ showSendResult(this, it) }, { showSendError(this, it) })
            }
        }

        private fun showSendResult(
            activity: MessagesActivity,
            sendDto: SendingMessagesDto?,
        ) {
            activity.run {
                // Same rendering as the announcements result, fed from the unread response's data
                // list.
                updateEmptyState(sendDto?.data)
                updateUnreadIndicator(sendDto?.data)
            }
        }

        private fun showSendError(
            activity: MessagesActivity,
            model: ServiceErrorModel?,
        ) {
            activity.binding.apply {
                emptyState.showMessage(model?.message.errorText())
                recyclerView.visibility = View.GONE
            }
        }

        private fun bindMessagesList(
            activity: MessagesActivity,
            result: DataState<List<MessageWithIdDto>?>?,
        ) {
            activity.apply {
                result!!.foldResultWithLoading({ updateMessagesList(this, it) }, { showListError(it) })
            }
        }

        private fun updateMessagesList(
            activity: MessagesActivity,
            response: List<MessageWithIdDto>?,
        ) {
            activity.apply {
                adapter.showReplies(response, messageId)
                // Reads the adapter's list after showReplies, so the indicator reflects the merged
                // content rather than just the response.
                activity.updateUnreadIndicator(activity.adapter.messages)
            }
        }

        /**
         * Errors on the content list only produce a toast, so the current list stays visible.
         */
        private fun showListError(model: ServiceErrorModel?) {
            UiHelper.showToast(model?.message.errorText())
        }

        private fun bindReloadResult(
            activity: MessagesActivity,
            result: DataState<Boolean?>?,
        ) {
            activity.apply {
                result!!.foldResultWithLoading({ reloadMessages(this, it) }, { showReloadError(it) })
            }
        }

        /**
         * Reloads whatever was last in view. A positive messageId (set when one message is
         * selected) reloads that message's content with its stored type. Zero (the initial value)
         * or -1 (set by the mark-all-read action) reloads the whole announcement list instead.
         */
        private fun reloadMessages(activity: MessagesActivity, response: Boolean?) {
            activity.apply {
                if (messageId > 0) viewModel.loadContent(messageId, messageType)
                else viewModel.loadAnnouncements()
                showProgressDialog()
            }
        }

        private fun showReloadError(model: ServiceErrorModel?) {
            UiHelper.showToast(model?.message.errorText())
        }

        private fun bindMarkAllRead(
            activity: MessagesActivity,
            result: DataState<Boolean?>?,
        ) {
            activity.apply {
                result!!.foldResultWithLoading({ onMarkedAllRead(this, it) }, { onMarkReadFailed(this, it) })
            }
        }

        private fun onMarkedAllRead(activity: MessagesActivity, response: Boolean?) {
            activity.apply {
                // Only the entry for the view model's currentId is updated here. On failure, the
                // same entry is set to false.
                adapter.setVoteState(viewModel.currentId, true)
            }
        }

        private fun onMarkReadFailed(activity: MessagesActivity, model: ServiceErrorModel?) {
            activity.apply {
                adapter.setVoteState(viewModel.currentId, false)
            }
        }

        private fun selectMessageType(
            activity: MessagesActivity,
            position: Long,
            message: String,
        ) {
            activity.apply {
                showProgressDialog()
                // Stored so the reload after the read-status result can refetch this message's
                // content with the same type.
                messageId = position
                messageType = message
                // Marks only this one message as read. The reload happens when the read-status
                // result arrives.
                viewModel.markAsRead(listOf(position), message)
            }
        }

        private fun selectFilter(
            activity: MessagesActivity,
            priceGenerator: Long,
            filterValue: MessageFilter,
        ) {
            activity.apply {
                showProgressDialog()
                // The filter's type string is sent with the id. The page result only updates the
                // vote state for currentId.
                viewModel.loadPage(priceGenerator, filterValue.type)
            }
        }

        private fun openUrl(activity: MessagesActivity, url: String) {
            activity.apply { openLink(url) }
        }

        private fun onAllReadClicked(activity: MessagesActivity, view: View) {
            activity.apply {
                // -1 makes the follow-up reload after marking read fetch the full announcement
                // list rather than one message's content.
                messageId = -1
                showProgressDialog()
                viewModel.markAsRead(adapter.getUnreadIds(), adapter.getLastUnreadType())
            }
        }

        /**
         * Styles this tab as selected (bold, black, bordered) and the other as unselected
         * (regular, gray, no background).
         */
        private fun onAllTabClicked(
            binding: ListScreenBinding,
            fontBold: Typeface?,
            black: Int,
            gray: Int,
            fontRegular: Typeface?,
            activity: MessagesActivity,
            view: View,
        ) {
            binding.apply {
                subtitleText.typeface = fontBold
                subtitleText.setTextColor(black)
                footerText.setTextColor(gray)
                subtitleText.setBackgroundResource(R.drawable.shape_shadow_simple_border)
                footerText.typeface = fontRegular
                // Resource 0 removes the background entirely.
                footerText.setBackgroundResource(0)
            }
            activity.apply {
                showProgressDialog()
                viewModel.loadAnnouncements()
                // This is set after the load starts. It is read only when the result is bound,
                // which happens on a later main-thread pass.
                showingAll = true
            }
        }

        private fun onUnreadTabClicked(
            binding: ListScreenBinding,
            fontRegular: Typeface?,
            fontBold: Typeface?,
            gray: Int,
            black: Int,
            activity: MessagesActivity,
            view: View,
        ) {
            binding.apply {
                subtitleText.typeface = fontRegular
                footerText.typeface = fontBold
                subtitleText.setTextColor(gray)
                footerText.setTextColor(black)
                footerText.setBackgroundResource(R.drawable.shape_shadow_simple_border)
                subtitleText.setBackgroundResource(0)
            }
            activity.apply {
                showProgressDialog()
                viewModel.loadUnread()
                showingAll = false
            }
        }
    }
}
