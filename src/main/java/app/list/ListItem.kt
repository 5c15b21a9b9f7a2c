/*
 * Runs the change-password request and turns its stream of states into one LiveData that the
 * screen observes. A successful answer always carries a message for the screen to show, taken from
 * the server's data when the message itself is blank.
 */
package app.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.DataState
import app.util2.ErrorMapper
import app.util2.launchWithErrorCallback
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.request.ChangePasswordRequest
import repository.UserRepository

/**
 * The change-password form's view model (ChangePasswordActivity, EditProfileBinding): sends the
 * current and the new password; a success carries the server's answer as its message, which the
 * screen shows.
 */
class ListItem(private val userRepository: UserRepository) : BaseViewModel() {

    private val result = MutableLiveData<DataState<String?>>()

    fun updateResult(): LiveData<DataState<String?>> = result

    fun changePassword(currentPassword: String, newPassword: String) {
        // Loading is posted before the coroutine starts, so the screen shows progress even if the
        // request fails at once.
        result.value = DataState.loading(null)
        // A thrown error never reaches the flow; it is mapped to a service error and posted as an
        // error state.
        launchWithErrorCallback({ result.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            userRepository.changePassword(ChangePasswordRequest(currentPassword, newPassword)).collect { state ->
                result.value = if (state.status == DataState.Status.SUCCESS) {
                    // A null or empty message is replaced by the data: data "OK" with message ""
                    // gives message "OK", while a message "Changed" is kept.
                    DataState.successWithMessage(state.data, state.message.takeUnless { it.isNullOrEmpty() } ?: state.data)
                } else {
                    // Loading and error states from the repository pass through unchanged.
                    state
                }
            }
        }
    }
}
