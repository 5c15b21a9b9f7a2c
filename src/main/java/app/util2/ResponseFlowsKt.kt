/*
 * Turns a Retrofit response carrying a WrapResponse into a cold flow that emits one DataState and
 * then ends. A 2xx response with a true success flag emits its data and message. A false flag
 * takes the code of the first error and checks it against the code predicates above. A matching
 * code shows the paired dialog, and the flow suspends on a CompletableDeferred until a dialog
 * callback completes it. A non-2xx response is parsed from its error body, with a fallback model.
 */
package app.util2

import retrofit2.Response
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.presentation.dialogs.OccupationDialog
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.actions.PhoneNumberActionsDialogFragment
import dialogs.ConsentDialog
import dialogs.ContractDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util2.ListExtensions.getFirstItem
import app.support.DialogHelper

/**
 * An exact match against two literal codes; a null receiver matches none of them and yields false.
 */
fun String?.isTransferCode(): Boolean {
    return this == "belvavik.1100042" || this == "belvavik.1000025"
}

fun String?.isPhoneCode(): Boolean {
    return this == "belvavik.102038"
}

/**
 * Compares the receiver with eight literals, three namespaced and five bare numeric; these share
 * no value with the other predicates, so the order of checks below never changes the branch.
 */
fun String?.isContactCode(): Boolean {
    return this == "belvavik.contact.001" || this == "belvavik.contact.002" || this == "belvavik.contact.003" || this == "1029" || this == "1030" || this == "1031" || this == "1032" || this == "1033"
}

fun String?.isOccupationCode(): Boolean {
    return this == "belvavik.1100056"
}

/**
 * Turns the response into a flow. Error codes that ask for user action show the matching
 * dialog first, and the flow emits the result the dialog completes with.
 */
fun <T> Response<WrapResponse<T>>.toResultFlow(): Flow<DataState<T?>> {
    // Built with flow, so everything below, dialogs included, runs again for each collector.
    return flow {
        if (this@toResultFlow.isSuccessful) {
            val response = this@toResultFlow.body()
            if (response != null) {
                if (response.success.orFalse()) {
                    emit(DataState.successWithMessage(response.data, response.message.orDefault()))
                } else {
                    // Only the first error's code picks the branch; any other errors are ignored
                    // here.
                    val code = response.errors?.firstOrNull()?.code.orDefault()
                    if (code.isContactCode()) {
                        // The deferred ties the callback-based dialog to the suspending flow: emit
                        // below waits at await until a callback completes it.
                        val dialogResult = CompletableDeferred<DataState<T?>>()
                        ContractDialog.show2 {
                            val body = this@toResultFlow.body()
                            if (body != null) {
                                // Reads the body again from the captured response and reports its
                                // data as success, even though the server flagged failure.
                                dialogResult.complete(DataState.success(body.data))
                            }
                        }
                        emit(dialogResult.await())
                        return@flow
                    }
                    if (code.isPhoneCode()) {
                        val dialogResult = CompletableDeferred<DataState<T?>>()
                        // Launched on Dispatchers.Main so the dialog is shown on the UI thread
                        // whatever dispatcher collects the flow, while the flow itself stays
                        // suspended at await.
                        CoroutineScope(Dispatchers.Main).launch {
                            PhoneNumberActionsDialogFragment.Companion.show(null) {
                                val body = this@toResultFlow.body()
                                if (body != null) {
                                    dialogResult.complete(DataState.success(body.data))
                                }
                            }
                        }
                        emit(dialogResult.await())
                        return@flow
                    }
                    if (code.isTransferCode()) {
                        val dialogResult = CompletableDeferred<DataState<T?>>()
                        // The first lambda completes with success and the second with the first
                        // error, so either choice ends the wait.
                        ConsentDialog.show2({
                            val body = this@toResultFlow.body()
                            if (body != null) {
                                dialogResult.complete(DataState.success(body.data))
                            }
                        }, {
                            dialogResult.complete(DataState.error(response.errors?.getFirstItem()))
                        })
                        emit(dialogResult.await())
                        return@flow
                    }
                    if (code.isOccupationCode()) {
                        val dialogResult = CompletableDeferred<DataState<T?>>()
                        // Guards against the dialog callback running more than once, so the
                        // follow-up message is shown and completed only once.
                        var handled = false
                        BelvavikApp.currentActivity?.let { activity ->
                            OccupationDialog.Companion.show(false, activity.supportFragmentManager) {
                                if (!handled) {
                                    handled = true
                                    val activity = BelvavikApp.currentActivity
                                    if (activity != null) {
                                        // The wait ends only when the button of this follow-up
                                        // message is pressed, and it yields success with null
                                        // data.
                                        DialogHelper.helper.showWithDefaults(activity, message = "Meslek bilginiz güncellenmiştir.", buttonText = "Tamam") {
                                            dialogResult.complete(DataState.success(null))
                                        }
                                    }
                                }
                            }
                        }
                        emit(dialogResult.await())
                        return@flow
                    }
                    if (response.success.orFalse()) {
                        emit(DataState.success(response.data))
                        return@flow
                    }
                    emit(DataState.error(response.errors?.getFirstItem()))
                }
            } else {
                // A successful HTTP status with no body is reported as success with null data.
                emit(DataState.success(null))
            }
            return@flow
        }
        var errorModel: ServiceErrorModel? = null
        try {
            // Reading the error body with string() consumes it; a read or parse failure lands in
            // the catch and leaves errorModel null.
            val errorBody = this@toResultFlow.errorBody()?.string()
            val errorResponse = Gson().fromJson(errorBody, WrapResponse::class.java)
            val it = errorResponse?.errors
            if (it != null && it.isNotEmpty()) {
                errorModel = it[0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Used when the error body is missing or unparsable, or when it holds no errors, so the
        // flow always emits an error state for a non-2xx response.
        val errorModel2 = errorModel ?: ServiceErrorModel("Bilinmeyen bir hata oluştu.", "belvavik.client.0")
        emit(DataState.error(errorModel2))
    }
}

/** The function form of [toResultFlow], for callers that pass the response in. */
@JvmName("toResultFlowOf")
fun <T> toResultFlow(response: Response<WrapResponse<T>>): Flow<DataState<T?>> = response.toResultFlow()
