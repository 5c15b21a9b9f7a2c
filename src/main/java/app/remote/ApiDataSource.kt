package app.remote

import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import repository.ContractRepository

/**
 * Adapts CampaignService and ContractApi calls to ContractRepository, wrapping each response with toResultFlow so
 * callers collect a flow instead of a raw response.
 */
class ApiDataSource(private val api: CampaignService, private val contractService: ContractApi) : ContractRepository {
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

    // The contract calls under the names the screens call (see ContractRepository).
    override suspend fun acceptedContracts() = contractService.getUserContract().toResultFlow()

    override suspend fun personalContracts() = contractService.getPersonalContract().toResultFlow()

    override suspend fun pendingContracts() = contractService.getActiveConsent().toResultFlow()

    override suspend fun latestContracts() = contractService.getActiveCommercialMessage().toResultFlow()

    override suspend fun versions(params: HashMap<String, String>) =
        contractService.updateContract(BelvavikApp.headers(), params as Map<String, Any>).toResultFlow()

    override suspend fun sendUserVersion(body: HashMap<String, String>) =
        contractService.acceptConsent(BelvavikApp.headers(), body as Map<String, Any>).toResultFlow()

    override suspend fun sendPersonalVersion(body: HashMap<String, String>) =
        contractService.acceptCommercialMessage(BelvavikApp.headers(), body as Map<String, Any>).toResultFlow()

    override suspend fun getCommercialText() = latestContracts()

    override suspend fun getConsentText() = pendingContracts()

    override suspend fun getContractText() = acceptedContracts()
}
