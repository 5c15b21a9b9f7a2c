/*
 * Loads saved coupons and spreads each emitted state across four LiveData streams: loading, empty,
 * coupons and error. loadCoupons sets loading to true and collects the repository flow on
 * viewModelScope through an inner collector. Only SUCCESS and ERROR states are handled, and any
 * other status changes nothing.
 */
package coupons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.coupons.SavedCouponDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.network.DataState
import repository.CouponsRepository
import app.support2.ErrorHandlers

class CouponsViewModel(
    private val repository: CouponsRepository,
) : BaseViewModel() {

    private val coupons = MutableLiveData<List<SavedCouponDto>>()
    private val loading = MutableLiveData<Boolean>()
    private val empty = MutableLiveData<Boolean>()
    /**
     * Holds the last published error and is not reset by a later success.
     */
    private val error = MutableLiveData<ServiceErrorModel?>()

    val loadingLiveData: LiveData<Boolean> get() = loading
    val errorLiveData: LiveData<ServiceErrorModel?> get() = error
    val couponsLiveData: LiveData<List<SavedCouponDto>> get() = coupons
    val emptyLiveData: LiveData<Boolean> get() = empty

    fun loadCoupons() {
        loading.value = true
        viewModelScope.launch(ErrorHandlers.dispatcher()) {
            repository.getCoupons().collect(CouponsLoadCollector())
        }
    }

    private inner class CouponsLoadCollector : FlowCollector<DataState<List<SavedCouponDto>?>> {
        override suspend fun emit(value: DataState<List<SavedCouponDto>?>) {
            handleResponse(value)
        }

        private fun handleResponse(response: DataState<List<SavedCouponDto>?>) {
            when (response.status) {
                DataState.Status.SUCCESS -> {
                    loading.value = false
                    val data = response.data
                    // Only null data counts as empty, so a non-null empty list sets empty to
                    // false. With null data the coupons value is left as it was.
                    if (data != null) {
                        coupons.value = data
                        empty.value = false
                    } else {
                        empty.value = true
                    }
                }

                DataState.Status.ERROR -> {
                    val errorCode = response.error?.code
                    // This code calls onSessionExpired instead of setting error, and loading is
                    // cleared in both branches.
                    if (errorCode == "belvavik.900001") {
                        onSessionExpired()
                        loading.value = false
                    } else {
                        error.value = response.error
                        loading.value = false
                    }
                }

                else -> Unit
            }
        }
    }
}
