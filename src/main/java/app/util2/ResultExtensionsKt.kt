/*
 * Routes a DataState to caller callbacks by its status, and some helpers also drive a progress
 * dialog on BelvavikApp.currentActivity or report errors through UiHelper.showError. The dialog
 * calls are skipped when no current activity is set. Helpers that hide the dialog before the when
 * and show it on LOADING leave it shown only while the state is loading.
 */
package app.util2

import app.network.DataState
import com.belvavik.android.data.base.ServiceErrorModel
import app.support.UiHelper
import com.belvavik.android.BelvavikApp

/**
 * Extension functions for DataState<T> to handle success, error and loading states
 */

/**
 * Executes the given block only if this is a success result with non-null data
 */
fun <T> DataState<T>.onSuccess(block: (T) -> Unit) {
    // A success with null data is dropped, so block only ever receives a non-null T.
    if (status == DataState.Status.SUCCESS) {
        data?.let(block)
    }
}

/**
 * Calls onSuccess on success, possibly with null data, or onError on error; loading and other
 * states are ignored.
 */
fun <T> DataState<T>.foldResult(
    onSuccess: (T?) -> Unit,
    onError: (ServiceErrorModel?) -> Unit = {}
) {
    if (status == DataState.Status.SUCCESS) {
        onSuccess(this.data)
    } else if (status == DataState.Status.ERROR) {
        onError(this.error)
    }
}

fun <T> DataState<T>.foldResultWithLoading(
    onSuccess: (T?) -> Unit,
    onError: (ServiceErrorModel?) -> Unit
) {
    // Hiding first for every status means a LOADING state re-shows the dialog, while SUCCESS and
    // ERROR leave it hidden.
    BelvavikApp.currentActivity?.hideProgressDialog()
    when (status) {
        DataState.Status.SUCCESS -> {
            onSuccess(this.data)
        }
        DataState.Status.ERROR -> {
            onError(this.error)
        }
        DataState.Status.LOADING -> {
            BelvavikApp.currentActivity?.showProgressDialog()
        }
        else -> {}
    }
}

/**
 * Unlike its neighbours, this hides the dialog only in the SUCCESS and ERROR branches, so other
 * statuses leave it as it was.
 */
fun <T> DataState<T>.handleResultAll(block: (T?) -> Unit) {
    when (status) {
        DataState.Status.SUCCESS -> {
            BelvavikApp.currentActivity?.hideProgressDialog()
            block(this.data)
        }
        DataState.Status.ERROR -> {
            BelvavikApp.currentActivity?.hideProgressDialog()
            UiHelper.showError(this.error)
        }
        DataState.Status.LOADING -> {
            BelvavikApp.currentActivity?.showProgressDialog()
        }
        else -> {}
    }
}

/**
 * ERROR has no branch here, so an error only hides the dialog and reaches neither block nor
 * UiHelper.
 */
fun <T> DataState<T>.handleSuccessOrLoading(block: (T?) -> Unit) {
    BelvavikApp.currentActivity?.hideProgressDialog()
    when (status) {
        DataState.Status.SUCCESS -> {
            block(this.data)
        }
        DataState.Status.LOADING -> {
            BelvavikApp.currentActivity?.showProgressDialog()
        }
        else -> {}
    }
}

/**
 * The progress dialog is left untouched, and LOADING falls through to the empty else.
 */
fun <T> DataState<T>.onSuccessOrError(block: (T?) -> Unit) {
    when (status) {
        DataState.Status.SUCCESS -> {
            block(this.data)
        }
        DataState.Status.ERROR -> {
            UiHelper.showError(this.error)
        }
        else -> {}
    }
}

fun <T> DataState<T>.handleResultWithDialog(block: (T) -> Unit) {
    BelvavikApp.currentActivity?.hideProgressDialog()
    when (status) {
        DataState.Status.SUCCESS -> {
            // A success with null data calls nothing, unlike the helpers whose block takes T?.
            data?.let(block)
        }
        DataState.Status.ERROR -> {
            UiHelper.showError(this.error)
        }
        DataState.Status.LOADING -> {
            BelvavikApp.currentActivity?.showProgressDialog()
        }
        else -> {}
    }
}
