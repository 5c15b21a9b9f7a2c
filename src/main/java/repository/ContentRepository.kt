/*
 * Declares the content calls. Each is a suspend function returning a Flow of DataState that the
 * caller collects or cuts short, as TransactionViewModel does with loadContent. Being an
 * interface, it holds no state and imposes no order of calls.
 */
package repository

import app.network.DataState
import com.belvavik.android.data.dto.content.AnnouncementReadRequest
import com.belvavik.android.data.dto.content.AnnouncementUnReadDto
import com.belvavik.android.data.dto.content.AnnouncementWithId
import com.belvavik.android.data.dto.content.Announcements
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.content.CampaignDto
import com.belvavik.android.data.dto.content.ConfigDto
import com.belvavik.android.data.dto.content.ImportantAnnouncementDto
import com.belvavik.android.data.dto.content.MessagesDto
import com.belvavik.android.data.dto.content.SendingMessagesDto
import com.belvavik.android.data.dto.content.SuperOddCampaignStatusDto
import com.belvavik.android.data.dto.notification.NotificationPrefDto
import kotlinx.coroutines.flow.Flow

/**
 * The app's content (AnnouncementRepository over the content service AnnouncementService):
 * announcements and messages, the app configuration, banners by page type (asked for as
 * getBanner, getBanners, fetchBanners, getContent, fetchGames and the short name d), campaigns
 * and the member's super-odd campaign status.
 */
interface ContentRepository {
    /**
     * The payload types here are nullable, so a state may carry no body and callers must
     * null-check before reading it.
     */
    suspend fun fetchAnnouncementList(): Flow<DataState<Announcements?>>
    suspend fun fetchAnnouncementDetails(): Flow<DataState<List<AnnouncementWithId>?>>
    suspend fun fetchUnreadCount(): Flow<DataState<AnnouncementUnReadDto?>>
    suspend fun fetchAnnouncementByKey(key: String): Flow<DataState<AnnouncementWithId?>>
    suspend fun fetchLatestAnnouncement(): Flow<DataState<ImportantAnnouncementDto?>>
    suspend fun fetchCategoryAnnouncements(categoryId: Long, type: String): Flow<DataState<Announcements?>>
    /**
     * The caller passes the page each time, so it keeps track of which page comes next.
     */
    suspend fun fetchPagedAnnouncements(id: Long, page: Int): Flow<DataState<Announcements?>>
    suspend fun fetchAnnouncementSettings(): Flow<DataState<NotificationPrefDto?>>
    suspend fun fetchAnnouncementsByType(type: Int): Flow<DataState<MessagesDto?>>
    suspend fun fetchFeaturedAnnouncements(): Flow<DataState<SendingMessagesDto?>>
    /**
     * The reply is typed Any?, so callers can act only on the state's status, not on a typed body.
     */
    suspend fun markAnnouncementRead(request: AnnouncementReadRequest): Flow<DataState<Any?>>
    suspend fun fetchPlatformAnnouncements(): Flow<DataState<List<ImportantAnnouncementDto>?>>

    /**
     * Shares ImportantAnnouncementDto? with fetchLatestAnnouncement, and
     * fetchPlatformAnnouncements returns a list of the same type.
     */
    suspend fun getImportantAnnouncement(): Flow<DataState<ImportantAnnouncementDto?>>
    suspend fun getConfig(): Flow<DataState<ConfigDto?>>
    /**
     * Has the same type as getConfig, and TransactionViewModel's retry reads it only up to its
     * first non-loading state.
     */
    suspend fun loadContent(): Flow<DataState<ConfigDto?>>
    suspend fun getCampaigns(): Flow<DataState<List<CampaignDto>?>>
    suspend fun getCampaignDetails(): Flow<DataState<List<CampaignDto>?>>
    suspend fun getSuperOddStatus(campaignId: Int): Flow<DataState<SuperOddCampaignStatusDto?>>
    /**
     * The five banner calls each take one String and return the same List<BannerDto>? type, so
     * they fit the same call sites.
     */
    suspend fun getBanner(type: String): Flow<DataState<List<BannerDto>?>>
    suspend fun getBanners(type: String): Flow<DataState<List<BannerDto>?>>
    suspend fun fetchBanners(bannerType: String): Flow<DataState<List<BannerDto>?>>
    suspend fun getContent(type: String): Flow<DataState<List<BannerDto>?>>
    suspend fun fetchGames(type: String): Flow<DataState<List<BannerDto>?>>
    // The member's messages (MessagesActivity): one message's replies, and a vote on it.
    suspend fun fetchMessageReplies(id: Long, type: String): Flow<DataState<List<com.belvavik.android.data.dto.content.MessageWithIdDto>?>>
    /**
     * vote travels as a String, and like markAnnouncementRead the reply is untyped.
     */
    suspend fun voteMessage(id: Long, vote: String): Flow<DataState<Any?>>
}
