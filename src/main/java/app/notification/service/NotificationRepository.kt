/*
 * Backs the settings repository with NotificationService for registration and notification
 * preferences. Registration and preference saving each map to their own service call.
 * registerToken is just register under another name.
 */
package app.notification.service

import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.NotificationPrefRequest
import com.belvavik.android.data.request.NotificationRegisterRequest
import repository.SettingsRepository

/**
 * Each call adds the shared app headers from BelvavikApp.headers() and wraps the service response
 * with toResultFlow, so callers receive a flow of results.
 */
class NotificationRepository(private val notificationService: NotificationService) :
    SettingsRepository {
    override suspend fun register(request: NotificationRegisterRequest) =
        notificationService.register(BelvavikApp.headers(), request).toResultFlow()

    override suspend fun registerToken(request: NotificationRegisterRequest) = register(request)

    override suspend fun fetchPrefs() =
        notificationService.loadRegistrations(BelvavikApp.headers()).toResultFlow()

    override suspend fun getNotificationPrefs() = fetchPrefs()

    /**
     * Notification types, preferences and status all go through loadRegistrations. Each call sends
     * that request again instead of sharing an earlier result.
     */
    override suspend fun getNotificationTypes() = fetchPrefs()

    override suspend fun getStatus() = fetchPrefs()

    override suspend fun submitNotificationPrefs(request: NotificationPrefRequest) =
        notificationService.updatePrefs(BelvavikApp.headers(), request).toResultFlow()
}
