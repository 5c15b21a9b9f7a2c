package app.notification.service

import app.gateway.NotificationGateway
import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.NotificationPrefRequest
import com.belvavik.android.data.request.NotificationRegisterRequest

/**
 * Each call adds the shared app headers from BelvavikApp.headers() and wraps the service response
 * with toResultFlow, so callers receive a flow of results.
 */
class NotificationRepository(private val notificationService: NotificationService) :
    NotificationGateway {
    override suspend fun register(request: NotificationRegisterRequest) =
        notificationService.register(BelvavikApp.headers(), request).toResultFlow()

    override suspend fun loadRegistrations() =
        notificationService.loadRegistrations(BelvavikApp.headers()).toResultFlow()

    override suspend fun updatePrefs(request: NotificationPrefRequest) =
        notificationService.updatePrefs(BelvavikApp.headers(), request).toResultFlow()
}
