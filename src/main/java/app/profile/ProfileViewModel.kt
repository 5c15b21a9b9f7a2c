/*
 * Loads and submits a user's profile data through a user repository and a notification repository,
 * and republishes each result as LiveData for observers. Each load or submit launches a coroutine
 * in viewModelScope that collects a repository flow into an inner collector. The collector writes
 * every emitted DataState into one matching MutableLiveData, and a thrown exception is mapped to
 * an error DataState in that same LiveData. Two holder objects keep edit state: userDetailHolder
 * supplies the fields that submitUserInfo sends, and notificationPrefHolder builds the
 * notification request. Occupations must be loaded before an occupation title can be matched to a
 * listed id.
 */
package app.profile

import app.viewmodel.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.support2.ErrorHandlers
import app.util2.ErrorMapper
import app.util2.toIntOrDefault
import com.belvavik.android.data.dto.notification.NotificationPrefDto
import com.belvavik.android.data.dto.user.OccupationDto
import com.belvavik.android.data.dto.user.UserDetailDto
import com.belvavik.android.data.request.UserInfoRequest
import com.belvavik.android.data.request.UserPreferencesPutRequest
import app.settings.SettingsViewModel
import app.detail.DetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import repository.SettingsRepository as NotificationRepository
import repository.UserRepository

class ProfileViewModel(
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository
) : BaseViewModel() {

    /**
     * Each collector forwards every emitted state into one LiveData field. Setting value is
     * allowed here because the flows are collected in viewModelScope, which runs on the main
     * dispatcher.
     */
    inner class UserDetailCollector : FlowCollector<DataState<UserDetailDto>> {
        override suspend fun emit(value: DataState<UserDetailDto>) {
            userDetailResult.value = value
        }
    }

    inner class UserSettingsCollector : FlowCollector<DataState<*>> {
        override suspend fun emit(value: DataState<*>) {
            userSettings.value = value
        }
    }

    inner class NotificationTypesCollector : FlowCollector<DataState<*>> {
        override suspend fun emit(value: DataState<*>) {
            notificationTypes.value = value
        }
    }

    /**
     * Unlike the other collectors, this one keeps only value.data. The loading or error status is
     * lost, so an intermediate state replaces the list with whatever data it carries.
     */
    inner class OccupationsCollector : FlowCollector<DataState<List<OccupationDto>>> {
        override suspend fun emit(value: DataState<List<OccupationDto>>) {
            occupations.value = value.data
        }
    }

    inner class NotificationPrefsCollector : FlowCollector<DataState<*>> {
        override suspend fun emit(value: DataState<*>) {
            notificationPrefsResult.value = value
        }
    }

    inner class UserPreferencesCollector : FlowCollector<DataState<*>> {
        override suspend fun emit(value: DataState<*>) {
            userPreferencesResult.value = value
        }
    }

    inner class UserInfoCollector : FlowCollector<DataState<*>> {
        override suspend fun emit(value: DataState<*>) {
            userInfoResult.value = value
        }
    }

    val userDetailResult = MutableLiveData<DataState<UserDetailDto>>()
    val userSettings = MutableLiveData<DataState<*>>()
    val notificationTypes = MutableLiveData<DataState<*>>()
    /**
     * Kept private so that only this class writes the list. Outside code reads it through
     * getOccupations.
     */
    private val occupations = MutableLiveData<List<OccupationDto>>()
    val notificationPrefsResult = MutableLiveData<DataState<*>>()
    val userInfoResult = MutableLiveData<DataState<*>>()
    val userPreferencesResult = MutableLiveData<DataState<*>>()
    private val unusedLiveData = MutableLiveData<Any>()

    val notificationPrefHolder = SettingsViewModel()
    val userDetailHolder = DetailViewModel()

    /**
     * A read-only view of occupations. It is returned by getOccupations so callers cannot set the
     * list.
     */
    private var occupationsLiveData: LiveData<List<OccupationDto>> = occupations

    private fun setUserInfoError(throwable: Throwable): Unit {
        userInfoResult.value = DataState.error<Any?>(ErrorMapper.toServiceError(throwable))
    }

    /**
     * The throwable is ignored. Observers get an empty list instead of an error state, so no
     * occupations can be matched afterward.
     */
    private fun emptyOccupationsOnError(throwable: Throwable): Unit {
        occupations.value = emptyList()
    }

    /**
     * The same LiveData is returned on every call. Each call starts another collection, so calls
     * that overlap both write to userDetailResult.
     */
    fun loadUserDetail(): LiveData<DataState<UserDetailDto>> {
        viewModelScope.launch {
            try {
                userRepository.getUserDetail().collect(UserDetailCollector())
            } catch (e: Exception) {
                userDetailResult.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
        return userDetailResult
    }

    fun loadUserSettings(): LiveData<DataState<*>> {
        viewModelScope.launch {
            try {
                userRepository.getUserSettings().collect(UserSettingsCollector())
            } catch (e: Exception) {
                userSettings.value = DataState.error<Any?>(ErrorMapper.toServiceError(e))
            }
        }
        return userSettings
    }

    fun loadOccupations() {
        // Failures go to the coroutine exception handler rather than a try/catch. The handler
        // reports them by emptying the list.
        viewModelScope.launch(ErrorHandlers.handler { emptyOccupationsOnError(it) }) {
            userRepository.getOccupations().collect(OccupationsCollector())
        }
    }

    fun loadNotificationTypes() {
        viewModelScope.launch {
            try {
                notificationRepository.getNotificationTypes().collect(NotificationTypesCollector())
            } catch (e: Exception) {
                notificationTypes.value = DataState.error<Any?>(ErrorMapper.toServiceError(e))
            }
        }
    }

    /** Saves the user's name, surname, phone, email and occupation. */
    fun submitUserInfo() {
        // occupationId comes from findOccupationId and is null when neither the loaded list nor
        // the stored detail gives an id.
        val request = UserInfoRequest(
            name = userDetailHolder.getName(),
            surname = userDetailHolder.getSurname(),
            phone = userDetailHolder.getMobileNumber(),
            email = userDetailHolder.getEmail(),
            dayOfBirth = 0,
            monthOfBirth = 0,
            dateOfBirth = "",
            gender = "MALE",
            occupationId = findOccupationId()
        )
        // The catch covers Exceptions from the flow. The handler receives any other throwable that
        // escapes the coroutine, and both paths end in an error state on userInfoResult.
        viewModelScope.launch(ErrorHandlers.handler { setUserInfoError(it) }) {
            try {
                userRepository.submitUserInfo(request).collect(UserInfoCollector())
            } catch (e: Exception) {
                userInfoResult.value = DataState.error<Any?>(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun setNotificationPref(pref: NotificationPrefDto): SettingsViewModel {
        notificationPrefHolder.setPref(pref)
        return notificationPrefHolder
    }

    /** Submits the notification preferences. */
    fun submitNotificationPrefs() {
        // The request is built from the holder's state at call time, so later holder edits do not
        // change a submission already in progress.
        val request = notificationPrefHolder.toRequest()
        // Loading is set synchronously before the coroutine starts, so observers see it at once.
        notificationPrefsResult.value = DataState.loading(null)
        viewModelScope.launch {
            try {
                notificationRepository.submitNotificationPrefs(request!!).collect(NotificationPrefsCollector())
            } catch (e: Exception) {
                notificationPrefsResult.value = DataState.error<Any?>(ErrorMapper.toServiceError(e))
            }
        }
    }

    /** Submits the user preferences; a null request is ignored. */
    fun submitUserPreferences(request: UserPreferencesPutRequest?) {
        // A null request publishes nothing, not even a loading state.
        if (request == null) return

        userPreferencesResult.value = DataState.loading(null)
        viewModelScope.launch {
            try {
                userRepository.submitUserPreferences(request).collect(UserPreferencesCollector())
            } catch (e: Exception) {
                userPreferencesResult.value = DataState.error<Any?>(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun getOccupations(): LiveData<List<OccupationDto>> = occupationsLiveData

    fun setUserDetail(detail: UserDetailDto): DetailViewModel {
        userDetailHolder.setDetail(detail)
        return userDetailHolder
    }

    /**
     * Titles must match exactly. For example, with a loaded list of {id 3, title "Teacher"} and a
     * holder title of "Teacher", the result is 3. If there is no match or the list is not loaded,
     * the null id goes through toIntOrDefault.
     */
    fun getSelectedOccupationId(): Int =
        (occupations.value ?: emptyList()).find { it.title == userDetailHolder.getOccupationTitle() }?.id.toIntOrDefault()

    /** Falls back to the occupation stored in the user detail when no listed occupation matches. */
    fun findOccupationId(): Int? =
        occupations.value?.find { it.title == userDetailHolder.getOccupationTitle() }?.id
            ?: userDetailHolder.getDetail().occupation?.id
}
