/*
 * Adapts AnnouncementService to the ContentRepository interface by turning each service call into
 * a result flow through toResultFlow. Each method makes one service call or delegates to another
 * method here, so the class keeps no state beyond the injected service. Some requests are sent
 * without headers, while others pass BelvavikApp.headers() as their first argument. Several
 * screen-facing names are aliases that end in the same request.
 */
package app.announcement

import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.AnnouncementReadRequest
import repository.ContentRepository

class AnnouncementRepository(private val service: AnnouncementService) : ContentRepository {
    /**
     * These five requests send no headers. The service call's result is passed straight to
     * toResultFlow.
     */
    override suspend fun fetchAnnouncementList() = toResultFlow(service.fetchAnnouncementList())
    override suspend fun fetchAnnouncementDetails() = toResultFlow(service.fetchAnnouncementDetails())
    override suspend fun fetchUnreadCount() = toResultFlow(service.fetchUnreadCount())
    override suspend fun fetchAnnouncementByKey(key: String) = toResultFlow(service.fetchAnnouncementByKey(key))
    override suspend fun fetchLatestAnnouncement() = toResultFlow(service.fetchLatestAnnouncement())
    /**
     * BelvavikApp.headers() is called on every request, so headers are read fresh each call rather
     * than captured when the repository is built.
     */
    override suspend fun fetchCategoryAnnouncements(categoryId: Long, type: String) = toResultFlow(
        service.fetchCategoryAnnouncements(BelvavikApp.headers(), categoryId, type)
    )
    /**
     * The page number is passed through unchanged, so the caller tracks which page comes next.
     */
    override suspend fun fetchPagedAnnouncements(id: Long, page: Int) = toResultFlow(
        service.fetchPagedAnnouncements(BelvavikApp.headers(), id, page)
    )
    override suspend fun fetchAnnouncementSettings() = toResultFlow(
        service.fetchAnnouncementSettings(BelvavikApp.headers())
    )
    override suspend fun fetchAnnouncementsByType(type: Int) = toResultFlow(
        service.fetchAnnouncementsByType(BelvavikApp.headers(), type)
    )
    override suspend fun fetchFeaturedAnnouncements() = toResultFlow(
        service.fetchFeaturedAnnouncements(BelvavikApp.headers())
    )
    override suspend fun markAnnouncementRead(request: AnnouncementReadRequest) = toResultFlow(
        service.markAnnouncementRead(BelvavikApp.headers(), request)
    )
    /**
     * The platform string is fixed, so this method cannot request another platform's
     * announcements.
     */
    override suspend fun fetchPlatformAnnouncements() = toResultFlow(
        service.fetchPlatformAnnouncements(BelvavikApp.headers(), "ANDROID")
    )

    // The names the screens call (see ContentRepository).
    override suspend fun getImportantAnnouncement() = fetchLatestAnnouncement()
    /**
     * getConfig sends no headers, and loadContent below makes this same request.
     */
    override suspend fun getConfig() = toResultFlow(service.getConfig())
    override suspend fun loadContent() = getConfig()
    override suspend fun getCampaigns() = toResultFlow(service.getCampaigns(BelvavikApp.headers()))
    override suspend fun getCampaignDetails() = toResultFlow(service.getCampaignDetails(BelvavikApp.headers()))
    override suspend fun getSuperOddStatus(campaignId: Int) =
        toResultFlow(service.getSuperOddStatus(BelvavikApp.headers(), campaignId))
    /**
     * getBanners, fetchBanners, getContent and fetchGames all route here with the type unchanged.
     * For example, fetchGames("x") makes the same request as getBanner("x").
     */
    override suspend fun getBanner(type: String) = toResultFlow(service.getBanners(type))
    override suspend fun getBanners(type: String) = getBanner(type)
    override suspend fun fetchBanners(bannerType: String) = getBanner(bannerType)
    override suspend fun getContent(type: String) = getBanner(type)
    override suspend fun fetchGames(type: String) = getBanner(type)
    /**
     * The id and type are forwarded as given, after the headers.
     */
    override suspend fun fetchMessageReplies(id: Long, type: String) =
        toResultFlow(service.fetchMessageReplies(BelvavikApp.headers(), id, type))
    override suspend fun voteMessage(id: Long, vote: String) =
        toResultFlow(service.voteMessage(BelvavikApp.headers(), id, vote))
}
