/*
 * Runs phone check, OTP activation and user loading through UserRepository, exposing each result
 * as a read-only LiveData of DataState. Each public method launches a coroutine in viewModelScope
 * and collects a repository flow into an inner collector that copies every emitted state into the
 * matching private MutableLiveData. Any Exception thrown while collecting is mapped by ErrorMapper
 * and published as an error on that same LiveData, so each stream carries both results and
 * failures.
 */
package user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.DataState
import app.util2.ErrorMapper
import com.belvavik.android.data.request.OTPRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import repository.UserRepository
import app.viewmodel.BaseViewModel

class UserViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    /**
     * Only this class writes the backing field; observers get the read-only view through the
     * getter below.
     */
    private val _activationLiveData: MutableLiveData<DataState<Any>> = MutableLiveData()
    val activationLiveData: LiveData<DataState<Any>>
        get() = _activationLiveData

    private val _phoneLiveData: MutableLiveData<DataState<Any>> = MutableLiveData()
    val phoneLiveData: LiveData<DataState<Any>>
        get() = _phoneLiveData

    private val _userLiveData: MutableLiveData<DataState<Any>> = MutableLiveData()
    val userLiveData: LiveData<DataState<Any>>
        get() = _userLiveData

    /**
     * Unlike checkPhone, no loading state is set here, so observers see only what the repository
     * flow emits or the mapped error.
     */
    fun activate(phone: String, activationCode: String) {
        val activationRequest = OTPRequest(
            otp = activationCode,
            phone = phone
        )
        // A failure from the repository flow or the collector is turned into an error state on the
        // same LiveData, so observers get an error state instead of a silent stop.
        viewModelScope.launch {
            try {
                userRepository.activate(activationRequest).collect(ActivationStateCollector())
            } catch (throwable: Exception) {
                _activationLiveData.value =
                    DataState.error(ErrorMapper.toServiceError(throwable))
            }
        }
    }

    /**
     * Repeated calls do not cancel earlier ones; parallel collections would all write
     * userLiveData, with the latest emission winning.
     */
    fun loadUser() {
        viewModelScope.launch {
            try {
                userRepository.fetchUser().collect(UserStateCollector())
            } catch (throwable: Exception) {
                _userLiveData.value =
                    DataState.error(ErrorMapper.toServiceError(throwable))
            }
        }
    }

    fun checkPhone(phone: String) {
        // Publish the loading state before the request starts
        _phoneLiveData.value = DataState.loading(null)
        viewModelScope.launch {
            try {
                userRepository.checkPhone(phone).collect(PhoneStateCollector())
            } catch (throwable: Exception) {
                _phoneLiveData.value =
                    DataState.error(ErrorMapper.toServiceError(throwable))
            }
        }
    }

    /**
     * Inner so it can reach the private backing LiveData; emit only forwards to publish, which
     * sets value directly and therefore relies on collection running on the main thread, as
     * viewModelScope's dispatcher provides.
     */
    private inner class UserStateCollector : FlowCollector<DataState<Any>> {
        override suspend fun emit(value: DataState<Any>) = publish(value)

        fun publish(value: DataState<Any>) {
            _userLiveData.value = value
        }
    }

    /**
     * Each launch creates a fresh collector, so no state is shared between separate activation
     * attempts.
     */
    private inner class ActivationStateCollector : FlowCollector<DataState<Any>> {
        override suspend fun emit(value: DataState<Any>) = publish(value)

        fun publish(value: DataState<Any>) {
            _activationLiveData.value = value
        }
    }

    /**
     * Replaces the loading state set in checkPhone with whatever the repository flow emits.
     */
    private inner class PhoneStateCollector : FlowCollector<DataState<Any>> {
        override suspend fun emit(value: DataState<Any>) = publish(value)

        fun publish(value: DataState<Any>) {
            _phoneLiveData.value = value
        }
    }
}
