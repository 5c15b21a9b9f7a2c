/*
 * Declares Retrofit endpoints for the user's contract, consent and commercial-message flows, each
 * in Continuation-passing form, so Retrofit treats it as a suspend call. The trailing Continuation
 * receives the Response and the Object return carries the suspension result. Every endpoint sends
 * a static JSON Content-Type header and expects its payload inside WrapResponse. The GET methods
 * take no arguments beyond the continuation, while the PUT and POST methods take per-call header
 * and query maps from the caller.
 */
package app.remote;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import kotlin.coroutines.Continuation;

import com.belvavik.android.data.dto.WrapResponse;
import com.belvavik.android.data.dto.contract.CommercialDto;
import com.belvavik.android.data.dto.contract.ConsentDto;
import com.belvavik.android.data.dto.contract.ContractDto;

import java.util.Map;

public interface ContractApi {
    @GET("/api/mobile/v1/user/contract")
    @Headers({"Content-Type: application/json"})
    Object getUserContract(Continuation<? super Response<WrapResponse<ContractDto>>> continuation);

    @Headers({"Content-Type: application/json"})
    @PUT("/api/mobile/v1/contract")
    Object updateContract(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> params, Continuation<Response<WrapResponse<Object>>> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("/api/mobile/v1/user/contract/consent/accept")
    Object acceptConsent(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> params, Continuation<Response<WrapResponse<ConsentDto>>> continuation);

    @GET("/api/mobile/v1/user/contract/commercial-message/active")
    @Headers({"Content-Type: application/json"})
    Object getActiveCommercialMessage(Continuation<? super Response<WrapResponse<CommercialDto>>> continuation);

    /**
     * Returns the same ContractDto shape as getUserContract, but from the personal contract path.
     */
    @GET("/api/mobile/v1/personal/contract")
    @Headers({"Content-Type: application/json"})
    Object getPersonalContract(Continuation<? super Response<WrapResponse<ContractDto>>> continuation);

    @GET("/api/mobile/v1/user/contract/consent/active")
    @Headers({"Content-Type: application/json"})
    Object getActiveConsent(Continuation<? super Response<WrapResponse<ConsentDto>>> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("/api/mobile/v1/user/contract/commercial-message/accept")
    Object acceptCommercialMessage(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> params, Continuation<Response<WrapResponse<CommercialDto>>> continuation);
}
