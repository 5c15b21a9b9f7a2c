package app.privomex

import app.network.DataState
import repository.TjkRepository
import app.util2.ErrorMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Use case for fetching TJK list
 */
class TjkListUseCase(
    private val tjkRepository: TjkRepository
) : UseCase() {
    
    suspend fun fetchTjkList(type: Int) = flow {
        try {
            val response = tjkRepository.getTjkList(type).first()
            // A missing list is reported as success with an empty list, so only thrown exceptions
            // become errors.
            emit(DataState.success(response.data ?: emptyList()))
        } catch (cancelled: kotlin.coroutines.cancellation.CancellationException) {
            // A collector that takes only the first value (first()) ends the flow with this: it passes on.
            throw cancelled
        } catch (exception: Exception) {
            // Failures are emitted as an error state instead of being rethrown.
            emit(DataState.error(ErrorMapper.toServiceError(exception)))
        }
    }
}
