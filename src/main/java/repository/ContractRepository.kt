/*
 * Declares contract, consent, campaign and configuration calls, each a suspend function returning
 * a Flow of DataState for the caller to collect. Calls with arguments take a java.util.HashMap of
 * String pairs, so the caller builds the names and values to send and must pass a HashMap, not
 * just any Map.
 */
package repository

import app.network.DataState
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.content.CampaignDto
import com.belvavik.android.data.dto.content.ConfigCommon
import com.belvavik.android.data.dto.content.ConfigDto
import com.belvavik.android.data.dto.contract.CommercialDto
import com.belvavik.android.data.dto.contract.ConsentDto
import com.belvavik.android.data.dto.contract.ContractDto
import com.belvavik.android.data.dto.user.UserInfoDto
import kotlinx.coroutines.flow.Flow

/**
 * Contracts and consents (app.remote.ApiDataSource over ContractApi): the membership and personal
 * data contracts, the consent and commercial-message texts, and the accepted versions sent back;
 * ApiDataSource also keeps its campaign, offer, banner and configuration calls (CampaignService).
 */
interface ContractRepository {
    /**
     * getCampaignDetails answers with a single CampaignDto, while getCampaigns and getOffers
     * answer with lists.
     */
    suspend fun getCampaigns(m: HashMap<String, String>): Flow<DataState<List<CampaignDto>?>>
    suspend fun getUserProfile(): Flow<DataState<UserInfoDto?>>
    suspend fun getCampaignDetails(map: HashMap<String, String>): Flow<DataState<CampaignDto?>>
    suspend fun getSettings(): Flow<DataState<ConfigCommon?>>
    suspend fun getBanners(): Flow<DataState<List<BannerDto>?>>
    suspend fun getConfig(): Flow<DataState<ConfigDto?>>
    suspend fun getOffers(m: HashMap<String, String>): Flow<DataState<List<CampaignDto>?>>

    /**
     * These four and the three text calls at the end have non-null payload types, unlike the calls
     * above them and the two version sends.
     */
    suspend fun acceptedContracts(): Flow<DataState<ContractDto>>
    suspend fun personalContracts(): Flow<DataState<ContractDto>>
    suspend fun pendingContracts(): Flow<DataState<CommercialDto>>
    suspend fun latestContracts(): Flow<DataState<ConsentDto>>
    /** Sends the contract versions the member has seen (query "userContractVersion", "personalContractVersion"). */
    suspend fun versions(params: HashMap<String, String>): Flow<DataState<Any?>>
    /**
     * Both sends take a body map, and going by the declared types, sendUserVersion answers with
     * ConsentDto? and sendPersonalVersion with CommercialDto?.
     */
    suspend fun sendUserVersion(body: HashMap<String, String>): Flow<DataState<ConsentDto?>>
    suspend fun sendPersonalVersion(body: HashMap<String, String>): Flow<DataState<CommercialDto?>>
    suspend fun getCommercialText(): Flow<DataState<CommercialDto>>
    suspend fun getConsentText(): Flow<DataState<ConsentDto>>
    suspend fun getContractText(): Flow<DataState<ContractDto>>
}
