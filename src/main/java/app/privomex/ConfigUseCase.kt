/*
 * Fetches and applies fresh app configuration only when the stored one has expired and the caller
 * is neither screen named below, then emits the resulting update requirement; any other failure
 * emits null.
 */
package app.privomex

import betting.UpdateType
import repository.ContentRepository
import app.support2.AppConfig
import app.support2.PreferencesHelper
import com.belvavik.android.BelvavikApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Use case for fetching application configuration
 */
class ConfigUseCase(
    private val contentRepository: ContentRepository,
    private val encryptedSharedPreferences: PreferencesHelper
) : UseCase() {
    
    suspend fun fetchConfig(activityName: String): Flow<UpdateType?> = flow {
        try {
            // Skipped cases emit nothing, so collectors get an empty flow and first() would throw.
            if (!AppConfig.isConfigExpired() || activityName == "SplashActivity" || activityName == "UpdateAppActivity") {
                return@flow
            }
            
            val response = contentRepository.getConfig().first()
            // Applied before the update requirement is read on the next line.
            AppConfig.applyConfig(response.data, BelvavikApp.currentDate)
            val updateType = AppConfig.getUpdateRequirement(encryptedSharedPreferences)
            emit(updateType)
        } catch (exception: Exception) {
            // Rethrown so cancellation still propagates instead of becoming a null emission.
            if (exception is CancellationException) throw exception
            emit(null)
        }
    }
}
