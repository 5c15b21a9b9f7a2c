/*
 * Carries the reset code from verifyCode to resetPassword, so verifyCode must run first.
 * resetPassword then sends the stored code with the identity number and password, and republishes
 * each DataState the repository's flow emits through passwordState.
 */
package passwordreset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.util2.ErrorMapper
import app.viewmodel.FormViewModel
import com.belvavik.android.data.request.ResetPasswordRequest
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * Sets a new password with the code of the reset link (ResetPasswordActivity). The code given to
 * verifyCode is the one the reset request carries; the server checks it when the request is sent.
 */
class ResetPasswordViewModel(private val userRepository: UserRepository) : FormViewModel() {

    /**
     * Null until verifyCode runs, and each later call replaces it.
     */
    private var resetCode: String? = null
    private val mutablePasswordState = MutableLiveData<DataState<*>>()
    val passwordState: LiveData<DataState<*>> = mutablePasswordState

    fun verifyCode(code: String) {
        resetCode = code
    }

    /** Sends the identity number and the new password with the verified code; without a code nothing is sent. */
    fun resetPassword(identityNumber: String, password: String) {
        // The code is read once into a local, so a verifyCode call during the request does not
        // change what this request sends.
        val code = resetCode ?: return
        viewModelScope.launch {
            try {
                // collect runs in viewModelScope's main-thread context, which is why each state
                // can be assigned to value instead of posted.
                userRepository.resetPassword(ResetPasswordRequest(code, password, identityNumber))
                    .collect { state -> mutablePasswordState.value = state }
            } catch (e: Exception) {
                // An exception from building or collecting the flow becomes one error state, so
                // the failure reaches observers as a state.
                mutablePasswordState.value = DataState.error<Any?>(ErrorMapper.toServiceError(e))
            }
        }
    }
}
