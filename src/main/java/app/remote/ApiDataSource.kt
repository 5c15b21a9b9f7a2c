package app.remote

import app.util2.toResultFlow
import app.network.DataState
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.contract.CommercialDto
import com.belvavik.android.data.dto.contract.ConsentDto
import com.belvavik.android.data.dto.contract.ContractDto
import kotlinx.coroutines.flow.Flow
import repository.ContractRepository

/**
 * Adapts CampaignService and ContractApi calls to ContractRepository, wrapping each response with toResultFlow so
 * callers collect a flow instead of a raw response.
 */
class ApiDataSource(private val api: CampaignService, private val contractService: ContractApi) : ContractRepository {
    /**
     * Campaigns, campaign details and offers send BelvavikApp.headers() with the caller's
     * query map; the other calls send no headers.
     */
    override suspend fun getCampaigns(m: HashMap<String, String>) =
        api.getCampaigns(BelvavikApp.headers(), m).toResultFlow()

    override suspend fun getUserProfile() =
        api.getUserProfile().toResultFlow()

    override suspend fun getCampaignDetails(map: HashMap<String, String>) =
        api.getCampaignDetails(BelvavikApp.headers(), map).toResultFlow()

    override suspend fun getSettings() =
        api.getSettings().toResultFlow()

    override suspend fun getBanners() =
        api.getBanners().toResultFlow()

    override suspend fun getConfig() =
        api.getConfig().toResultFlow()

    override suspend fun getOffers(m: HashMap<String, String>) =
        api.getOffers(BelvavikApp.headers(), m).toResultFlow()

    // The contract calls under the names the screens call (see ContractRepository).
    // The contract screens keep these as non-null DataState<T>; the same flow is given under that type.
    @Suppress("UNCHECKED_CAST")
    override suspend fun acceptedContracts() =
        contractService.getUserContract().toResultFlow() as Flow<DataState<ContractDto>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun personalContracts() =
        contractService.getPersonalContract().toResultFlow() as Flow<DataState<ContractDto>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun pendingContracts() =
        contractService.getActiveCommercialMessage().toResultFlow() as Flow<DataState<CommercialDto>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun latestContracts() =
        contractService.getActiveConsent().toResultFlow() as Flow<DataState<ConsentDto>>

    override suspend fun versions(params: HashMap<String, String>) =
        contractService.updateContract(BelvavikApp.headers(), params as Map<String, Any>).toResultFlow()

    override suspend fun sendUserVersion(body: HashMap<String, String>) =
        contractService.acceptConsent(BelvavikApp.headers(), body as Map<String, Any>).toResultFlow()

    override suspend fun sendPersonalVersion(body: HashMap<String, String>) =
        contractService.acceptCommercialMessage(BelvavikApp.headers(), body as Map<String, Any>).toResultFlow()

    override suspend fun getCommercialText() = pendingContracts()

    override suspend fun getConsentText() = latestContracts()

    override suspend fun getContractText() = acceptedContracts()
}
