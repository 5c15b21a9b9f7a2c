/*
 * Defines one POST endpoint that takes a full URL on each call. Its Retrofit client is built
 * lazily, on first use, from the base URL in the state manager. Requests are written by a
 * converter that serializes the runtime class of the RequestBase. Answers arrive as a raw
 * ResponseBody, which NMRetrofitCallback parses into the type the request names through
 * responseClass. Every outcome ends in exactly one of its two callbacks.
 */
package com.obsalio

import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The SDK backend's one call: POST a request to its full URL.
 */
interface NMApiInterface {
    @POST
    fun sendRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBase,
    ): Call<ResponseBody>
}

/**
 * Builds the Retrofit client of the SDK (request bodies written with GsonUtil.getGson()).
 */
object NMNetworkModule {
    private val JSON = "application/json; charset=UTF-8".toMediaType()

    /** Writes a request with its own class's fields, not only those of RequestBase. */
    private object RequestConverterFactory : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<*, RequestBody>? =
            if (type != RequestBase::class.java) null
            else Converter<RequestBase, RequestBody> { GsonUtil.getGson().toJson(it, it.javaClass).toRequestBody(JSON) }
    }

    @JvmStatic
    val nmApiInterface: NMApiInterface by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor(NMHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
        Retrofit.Builder()
            .baseUrl(NMSDKModule.stateManager.baseUrl.trimEnd('/') + "/")
            .client(client)
            .addConverterFactory(RequestConverterFactory)
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
            .build()
            .create(NMApiInterface::class.java)
    }
}

/**
 * Reads the answer to a request: a 2xx body into the request's response type, anything else an
 * error with its HTTP status (null when no answer arrived).
 */
abstract class NMRetrofitCallback<T : ResponseBody>(private val request: RequestBase) : Callback<T> {

    abstract fun handleResponseData(response: ResponseBase)

    abstract fun handleError(obsalioError: ObsalioError, statusCode: Int?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            // The error body is read and closed. Its text becomes the message, or the HTTP reason
            // phrase when there is no body.
            val message = response.errorBody()?.use { it.string() }
            handleError(ObsalioError(response.code(), message ?: response.message()), response.code())
            return
        }
        val parsed = try {
            val text = response.body()?.use { it.string() }
            // An empty or blank 2xx body, as in a 204 reply, yields a fresh instance from the
            // response class's no-argument constructor.
            if (text.isNullOrBlank()) request.responseClass().getDeclaredConstructor().newInstance()
            else GsonUtil.getGson().fromJson(text, request.responseClass())
        } catch (e: Exception) {
            handleError(ObsalioError(response.code(), "Response cannot be read: ${e.message}"), response.code())
            return
        }
        handleResponseData(parsed)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // No answer arrived, for example a timeout after 30 s, so the status code is null.
        handleError(ObsalioError(null, t.message), null)
    }
}
