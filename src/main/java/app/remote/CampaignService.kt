/*
 * Declares the content and campaign reads as suspend GETs that all set a JSON content type and
 * return Retrofit's Response around WrapResponse. Callers check the HTTP status before reading the
 * wrapped body. Only the three campaign calls take headers and a query map from the caller; the
 * rest send nothing of their own.
 */
package app.remote

import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.content.CampaignDto
import com.belvavik.android.data.dto.content.ConfigCommon
import com.belvavik.android.data.dto.content.ConfigDto
import com.belvavik.android.data.dto.user.UserInfoDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * Retrofit interface for the campaign and content endpoints (ApiDataSource): campaigns, offers,
 * banners and the app configuration. The campaign calls send the session headers and the caller's
 * query map.
 */
interface CampaignService {
    /**
     * Returns the campaign list, filtered by whatever parameters the caller's query map holds.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/campaign")
    suspend fun getCampaigns(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: HashMap<String, String>,
    ): Response<WrapResponse<List<CampaignDto>>>

    /**
     * Takes no header map, so it sends only the content-type header declared here.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/user/info")
    suspend fun getUserProfile(): Response<WrapResponse<UserInfoDto>>

    /**
     * Returns a single campaign; the query map carries the parameters that select it.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/campaign/detail")
    suspend fun getCampaignDetails(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: HashMap<String, String>,
    ): Response<WrapResponse<CampaignDto>>

    /**
     * The settings, banners and config calls take no arguments and send only the content-type
     * header.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/content/settings")
    suspend fun getSettings(): Response<WrapResponse<ConfigCommon>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/content/banners")
    suspend fun getBanners(): Response<WrapResponse<List<BannerDto>>>

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/content/config")
    suspend fun getConfig(): Response<WrapResponse<ConfigDto>>

    /**
     * Offers come back as the same CampaignDto list type as campaigns, so callers can map both
     * alike.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/campaign/offers")
    suspend fun getOffers(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: HashMap<String, String>,
    ): Response<WrapResponse<List<CampaignDto>>>
}
