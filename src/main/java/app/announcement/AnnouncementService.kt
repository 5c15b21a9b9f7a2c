/*
 * Declares the content endpoints as suspend Retrofit calls that return the raw Response, so an
 * HTTP error arrives as a non-successful Response while only network or parsing failures throw.
 * Every call fixes a JSON Content-Type header. A HeaderMap adds the caller's map to that one
 * request only, and Retrofit rejects a null name or value in it. Ids, keys and page numbers reach
 * the server through path and query parameters, which Retrofit URL-encodes. The interface holds no
 * state, so the calls may be made in any order.
 */
package app.announcement

import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.content.AnnouncementReadRequest
import com.belvavik.android.data.dto.content.AnnouncementUnReadDto
import com.belvavik.android.data.dto.content.AnnouncementWithId
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.content.CampaignDto
import com.belvavik.android.data.dto.content.ConfigDto
import com.belvavik.android.data.dto.content.Announcements
import com.belvavik.android.data.dto.content.ImportantAnnouncementDto
import com.belvavik.android.data.dto.content.MessagesDto
import com.belvavik.android.data.dto.content.SendingMessagesDto
import com.belvavik.android.data.dto.content.SuperOddCampaignStatusDto
import com.belvavik.android.data.dto.notification.NotificationPrefDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the content endpoints (AnnouncementRepository): announcements and
 * messages, the app configuration, banners and campaigns. The public lists take no headers; the
 * member's lists, the read marks and the campaigns take the session headers.
 */
interface AnnouncementService {
    /**
     * body() is null when the status is not successful, so the WrapResponse may be read only after
     * isSuccessful.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement")
    suspend fun fetchAnnouncementList(): Response<WrapResponse<Announcements>>

    /**
     * Each announcement comes with its id, as a bare List rather than the Announcements wrapper.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement/details")
    suspend fun fetchAnnouncementDetails(): Response<WrapResponse<List<AnnouncementWithId>>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement/unread-count")
    suspend fun fetchUnreadCount(): Response<WrapResponse<AnnouncementUnReadDto>>

    /**
     * The key is URL-encoded into its path segment, e.g. key "promo" gives
     * /api/mobile/v1/announcement/key/promo.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement/key/{key}")
    suspend fun fetchAnnouncementByKey(@Path("key") key: String): Response<WrapResponse<AnnouncementWithId>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement/latest")
    suspend fun fetchLatestAnnouncement(): Response<WrapResponse<ImportantAnnouncementDto>>

    /**
     * categoryId 5 and type "x" give /api/mobile/v1/announcement/category/5?type=x.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement/category/{categoryId}")
    suspend fun fetchCategoryAnnouncements(
        @HeaderMap headers: Map<String, String>,
        @Path("categoryId") categoryId: Long,
        @Query("type") type: String,
    ): Response<WrapResponse<Announcements>>

    /**
     * The id fills the path and the page number the query, e.g. id 3 and page 2 give
     * /api/mobile/v1/announcement/3/page?page=2.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement/{id}/page")
    suspend fun fetchPagedAnnouncements(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Long,
        @Query("page") page: Int,
    ): Response<WrapResponse<Announcements>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement/settings")
    suspend fun fetchAnnouncementSettings(@HeaderMap headers: Map<String, String>): Response<WrapResponse<NotificationPrefDto>>

    /**
     * Unlike the announcement calls, type is an Int here and is sent as its decimal text: type 2
     * gives /api/mobile/v1/message?type=2.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/message")
    suspend fun fetchAnnouncementsByType(
        @HeaderMap headers: Map<String, String>,
        @Query("type") type: Int,
    ): Response<WrapResponse<MessagesDto>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/message/sent")
    suspend fun fetchFeaturedAnnouncements(@HeaderMap headers: Map<String, String>): Response<WrapResponse<SendingMessagesDto>>

    /**
     * The configured converter serializes the request as the body, and the reply's data is typed
     * Any, so nothing in it is read as a typed result.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/announcement/read")
    suspend fun markAnnouncementRead(
        @HeaderMap headers: Map<String, String>,
        @Body request: AnnouncementReadRequest,
    ): Response<WrapResponse<Any>>

    /**
     * The platform string goes in the query, and the reply is a list of the same
     * ImportantAnnouncementDto that fetchLatestAnnouncement returns singly.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/announcement/important")
    suspend fun fetchPlatformAnnouncements(
        @HeaderMap headers: Map<String, String>,
        @Query("platform") platform: String,
    ): Response<WrapResponse<List<ImportantAnnouncementDto>>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/content/config")
    suspend fun getConfig(): Response<WrapResponse<ConfigDto>>

    /** The banners of one page (BannerType). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/content/banners")
    suspend fun getBanners(@Query("type") type: String): Response<WrapResponse<List<BannerDto>>>

    /**
     * Same CampaignDto list type as getCampaignDetails, which reads the sibling campaign/past
     * path.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/campaign")
    suspend fun getCampaigns(@HeaderMap headers: Map<String, String>): Response<WrapResponse<List<CampaignDto>>>

    /** The campaigns whose joining period has ended (the campaigns screen's past tab). */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/campaign/past")
    suspend fun getCampaignDetails(@HeaderMap headers: Map<String, String>): Response<WrapResponse<List<CampaignDto>>>

    /**
     * The campaign id is an Int here while message and announcement ids are Long; id 7 gives
     * /api/mobile/v1/campaign/7/status.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/campaign/{id}/status")
    suspend fun getSuperOddStatus(
        @HeaderMap headers: Map<String, String>,
        @Path("id") campaignId: Int,
    ): Response<WrapResponse<SuperOddCampaignStatusDto>>

    // The member's messages: one message's replies, and a vote on a votable message.
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/message/{id}")
    suspend fun fetchMessageReplies(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Long,
        @Query("type") type: String,
    ): Response<WrapResponse<List<com.belvavik.android.data.dto.content.MessageWithIdDto>>>

    /**
     * A POST with no body, where the vote travels as a query value: id 9 and vote "up" give
     * /api/mobile/v1/message/9/vote?vote=up.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/message/{id}/vote")
    suspend fun voteMessage(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Long,
        @Query("vote") vote: String,
    ): Response<WrapResponse<Any>>
}
