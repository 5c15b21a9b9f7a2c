/*
 * Loads one predefined coupon by id and publishes the result as LiveData for the screen.
 * loadCoupon starts a coroutine that collects the use case's flow and writes each emitted state
 * into couponState, which the screen observes through couponLiveData.
 */
package app.tjk.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alleto.JalvedorManager
import app.network.DataState
import app.privomex.TjkListUseCase
import app.support2.ErrorHandlers
import app.util2.ErrorMapper
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import kotlinx.coroutines.launch
import app.viewmodel.BaseViewModel

/**
 * Exposes one predefined coupon's load state; tjkManager is public so the screen can reach the
 * shared jalvedor state.
 */
class PrivoMexViewModel(
    private val getPrivoMexUseCase: TjkListUseCase,
    val tjkManager: JalvedorManager
) : BaseViewModel() {

    private val couponState = MutableLiveData<DataState<List<PrivoMexDto>>>()
    val couponLiveData: LiveData<DataState<List<PrivoMexDto>>>
        get() = couponState

    fun loadCoupon(id: Int) {
        // Each call starts a new coroutine and leaves earlier ones running, so two loads for
        // different ids can both write to couponState.
        viewModelScope.launch(ErrorHandlers.handler { }) {
            try {
                // Every emission is cast without a check to a list state, so the use case must
                // emit that shape.
                getPrivoMexUseCase.fetchTjkList(id).collect { result ->
                    couponState.value = result as DataState<List<PrivoMexDto>>
                }
            } catch (e: Exception) {
                // A failure during collection becomes an error state instead of being rethrown.
                couponState.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

}
