/*
 * Each step launches in viewModelScope, collects the repository flow and copies every emitted
 * state into a private MutableLiveData. The screen observes that LiveData through a read-only
 * getter. Any exception while collecting becomes an error state through
 * ErrorMapper.toServiceError, so failures reach the screen on the same stream as results.
 */
package resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.util2.ErrorMapper
import app.util2.formatDate
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.dto.user.ResetPasswordChoiceDto
import com.belvavik.android.data.request.SendResetPasswordRequest
import kotlinx.coroutines.launch
import repository.UserRepository
import java.util.Date

/**
 * Forgot password (ForgotPasswordActivity): finds the member by identity number and birth date and
 * offers the masked e-mail and phone (resetResult); then sends the reset code to the chosen one
 * (events, whose message the screen shows before it closes).
 */
class ResetPasswordViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Set through value, which LiveData allows only on the main thread; viewModelScope runs on the
     * main dispatcher, so that holds here.
     */
    private val choices = MutableLiveData<DataState<ResetPasswordChoiceDto?>>()
    private val sent = MutableLiveData<DataState<String?>>()

    fun resetResult(): LiveData<DataState<ResetPasswordChoiceDto?>> = choices

    fun events(): LiveData<DataState<String?>> = sent

    /** [birthDate] is already in the service's form (yyyy-MM-dd). */
    fun fetchResetChoices(identityNumber: String, birthDate: String) {
        viewModelScope.launch {
            try {
                userRepository.recoverAccount(identityNumber, birthDate).collect { state -> choices.value = state }
            } catch (e: Exception) {
                choices.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun resetPassword(destination: String, tckn: String, birthday: Date) {
        // The request is built before launching, so the Date is formatted at call time; unlike
        // fetchResetChoices, this step takes a Date rather than a ready string.
        val request = SendResetPasswordRequest(destination, tckn, birthday.formatDate())
        viewModelScope.launch {
            try {
                userRepository.sendResetPassword(request).collect { state -> sent.value = state }
            } catch (e: Exception) {
                sent.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }
}
