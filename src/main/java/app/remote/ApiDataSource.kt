package app.remote

import app.repository.ContractRepository
import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp

/**
 * Adapts CampaignService calls to ContractRepository, wrapping each response with toResultFlow so
 * callers collect a flow instead of a raw response.
 */
class ApiDataSource(private val api: CampaignService) : ContractRepository {
    /**
     * Campaigns, campaign details and offers send BelvavikApp.sessionHeaders() with the caller's
     * query map; the other calls send no headers.
     */
    override suspend fun getCampaigns(m: HashMap<String, String>) =
        api.getCampaigns(BelvavikApp.sessionHeaders(), m).toResultFlow()

    override suspend fun getUserProfile() =
        api.getUserProfile().toResultFlow()

    override suspend fun getCampaignDetails(map: HashMap<String, String>) =
        api.getCampaignDetails(BelvavikApp.sessionHeaders(), map).toResultFlow()

    override suspend fun getSettings() =
        api.getSettings().toResultFlow()

    override suspend fun getBanners() =
        api.getBanners().toResultFlow()

    override suspend fun getConfig() =
        api.getConfig().toResultFlow()

    override suspend fun getOffers(m: HashMap<String, String>) =
        api.getOffers(BelvavikApp.sessionHeaders(), m).toResultFlow()
}
