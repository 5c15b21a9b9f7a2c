package app.privomex

import repository.ContentRepository
import app.util2.orDefault
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Use case for fetching Super Odd status
 */
class SuperOddUseCase(
    private val contentRepository: ContentRepository
) : UseCase() {
    
    suspend fun fetchSuperOddStatus(params: Unit) = flow {
        try {
            // First, get campaigns to find the SUPER_ODD campaign ID
            val campaigns = contentRepository.getCampaigns().first().data
            // An id of zero or less counts as not found, which takes the same path as a missing
            // SUPER_ODD campaign.
            val campaignId = campaigns?.find { it.campaignType == "SUPER_ODD" }?.id?.takeIf { it.orDefault() > 0 }
            
            if (campaignId == null) {
                // The pair (0, -1.0) is the not-found result, and every failure below emits the
                // same pair.
                emit(Pair(0, -1.0)) // Campaign not found
                return@flow
            }
            
            // Then get the status using the campaign ID
            contentRepository.getSuperOddStatus(campaignId.orDefault()).collect { response ->
                emit(Pair(campaignId, (response.data?.dailyMaxEarning).orDefault(-1.0)))
            }
        } catch (cancelled: kotlin.coroutines.cancellation.CancellationException) {
            // A collector that takes only the first value (first()) ends the flow with this: it passes on.
            throw cancelled
        } catch (exception: Exception) {
            // An exception after some status values were already emitted still adds one (0, -1.0)
            // at the end.
            emit(Pair(0, -1.0))
        }
    }

    /** The view models run the use case as execute(Unit): the super-odd status. */
    suspend fun execute(params: Unit) = fetchSuperOddStatus(params)
}
