/*
 * Every call here suspends and returns a Flow of DataState. The reads carry a nullable
 * NotificationPrefDto, while register, registerToken and submitNotificationPrefs carry an untyped
 * Any?, so a caller that wants their body must cast it.
 */
package repository

import app.network.DataState
import com.belvavik.android.data.dto.notification.NotificationPrefDto
import com.belvavik.android.data.request.NotificationPrefRequest
import com.belvavik.android.data.request.NotificationRegisterRequest
import kotlinx.coroutines.flow.Flow

/**
 * The member's push registration and notification switches (callers name it
 * NotificationRepository or TokenDataSource). register and registerToken send the device's push
 * token; fetchPrefs, getNotificationPrefs, getNotificationTypes and getStatus read the switches;
 * submitNotificationPrefs writes them.
 */
interface SettingsRepository {
    suspend fun register(request: NotificationRegisterRequest): Flow<DataState<Any?>>

    suspend fun registerToken(request: NotificationRegisterRequest): Flow<DataState<Any?>>

    suspend fun fetchPrefs(): Flow<DataState<NotificationPrefDto?>>

    suspend fun getNotificationPrefs(): Flow<DataState<NotificationPrefDto?>>

    suspend fun getNotificationTypes(): Flow<DataState<NotificationPrefDto?>>

    suspend fun getStatus(): Flow<DataState<NotificationPrefDto?>>

    /**
     * Takes a NotificationPrefRequest, a different type from the NotificationPrefDto the reads
     * return, so a caller builds the request rather than sending a read value back.
     */
    suspend fun submitNotificationPrefs(request: NotificationPrefRequest): Flow<DataState<Any?>>
}
