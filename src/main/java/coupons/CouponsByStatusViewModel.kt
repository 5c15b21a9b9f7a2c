/*
 * Loads coupons for one status and publishes each state the repository flow emits through
 * resultLiveData. loadByStatus first publishes a loading state. It then collects the flow on
 * viewModelScope with a new inner collector.
 */
package coupons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import betting.CouponStatus
import app.network.DataState
import repository.CouponsRepository
import com.belvavik.android.data.dto.coupons.CouponListDto
import app.support2.ErrorHandlers

class CouponsByStatusViewModel(
    private val repository: CouponsRepository,
) : BaseViewModel() {

    private val result = MutableLiveData<DataState<List<CouponListDto>>>()
    val resultLiveData: LiveData<DataState<List<CouponListDto>>> get() = result

    fun loadByStatus(status: CouponStatus) {
        result.value = DataState.loading(null)
        viewModelScope.launch(ErrorHandlers.dispatcher()) {
            // The repository receives status.type rather than the enum, and each call starts
            // another independent collection.
            repository.getCouponsByStatus(status.type).collect(StatusLoadCollector())
        }
    }

    private inner class StatusLoadCollector : FlowCollector<DataState<List<CouponListDto>?>> {
        override suspend fun emit(value: DataState<List<CouponListDto>?>) {
            handleResponse(value)
        }

        private fun handleResponse(response: DataState<List<CouponListDto>?>) {
            val errorCode = response.error?.code
            // One specific error code calls onSessionExpired and is never published, so observers
            // keep the earlier state.
            if (errorCode == "belvavik.900001") {
                onSessionExpired()
            } else {
                // The cast only drops the nullable list from the type, so a state with null data
                // is still published unchanged.
                @Suppress("UNCHECKED_CAST")
                result.value = response as DataState<List<CouponListDto>>
            }
        }
    }

}
