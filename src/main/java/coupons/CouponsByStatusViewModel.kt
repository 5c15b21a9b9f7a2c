package coupons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.CouponStatus
import app.network.DataState
import repository.CouponsRepository
import app.support2.ErrorHandlers

class CouponsByStatusViewModel(
    private val repository: CouponsRepository,
) : BaseViewModel() {

    private val result = MutableLiveData<DataState<List<CouponBundle>>>()
    val resultLiveData: LiveData<DataState<List<CouponBundle>>> get() = result

    fun loadByStatus(status: CouponStatus) {
        // A loading state is published before the request starts, so observers can show progress.
        result.value = DataState.loading(null)
        viewModelScope.launch(ErrorHandlers.dispatcher()) {
            repository.getCouponsByStatus(status.type).collect(StatusLoadCollector())
        }
    }

    /**
     * Every other emission, including errors, is passed through unchanged.
     */
    private inner class StatusLoadCollector : FlowCollector<DataState<List<CouponBundle>>> {
        override suspend fun emit(value: DataState<List<CouponBundle>>) {
            handleResponse(value)
        }

        private fun handleResponse(response: DataState<List<CouponBundle>>) {
            val errorCode = response.error?.code
            // The auth error is handled separately and not published, so observers keep the
            // previous state.
            if (errorCode == "belvavik.900001") {
                handleAuthError()
            } else {
                result.value = response
            }
        }
    }

}
