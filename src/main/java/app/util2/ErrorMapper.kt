/*
 * Turns exceptions into a ServiceErrorModel whose message is a fixed user text chosen by exception
 * type, and shows it through UiHelper.
 */
package app.util2

import com.google.gson.JsonSyntaxException
import com.belvavik.android.data.base.ServiceErrorModel
import app.support.UiHelper
import java.io.IOException
import java.net.SocketTimeoutException

object ErrorMapper {
    fun toServiceError(throwable: Throwable): ServiceErrorModel {
        return ServiceErrorModel().apply {
            // The first matching branch wins; any type not listed gets the generic fallback text.
            this.message = when (throwable) {
                is IOException -> "İnternet bağlantınızı kontrol ediniz"
                is SocketTimeoutException -> "İnternet bağlantınızı kontrol ediniz."
                is JsonSyntaxException -> "Beklenmeyen veri tipi."
                else -> "Bilinmeyen bir hata oluştu."
            }
        }
    }

    fun reportError(throwable: Throwable) {
        val error = ErrorMapper.toServiceError(throwable)
        UiHelper.showError(error)
    }
}

/**
 * Extension form of toServiceError for calls on the throwable itself.
 */
fun Throwable.toServiceError(): ServiceErrorModel = ErrorMapper.toServiceError(this)

/** The service's message, or the generic error text when there is none. */
fun ServiceErrorModel?.getErrorMessage(): String = this?.message.errorText()
