/*
 * Adds a device-describing X-User-Agent header to every outgoing request, recovers from 401
 * responses by renewing credentials, and turns any request still left without a response into a
 * synthetic JSON error. On a 401, one thread becomes the refresh owner through isRefreshing and
 * closes tokenRefreshLock. It tries the refresh endpoint, falls back to logging in with the saved
 * username and password, and on success retries the original request with the new Authorization
 * header. handleAuthResponse stores the new token app-wide and persists the updated credentials
 * under USER_CREDENTIALS, where the next 401 reads them back. Threads that hit a 401 during a
 * refresh wait up to a minute on the lock, then retry with the shared token.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.ConditionVariable;

import androidx.annotation.NonNull;

import app.support2.PreferencesHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvavik.android.BelvavikApp;
import com.belvavik.android.data.dto.WrapResponse;
import com.belvavik.android.data.dto.user.AuthToken;
import com.belvavik.android.models.user.UserSavedCredentials;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInterceptor implements Interceptor {

    /**
     * Starts open, so threads only block while a refresh owner has closed it; shared by every
     * interceptor instance.
     */
    public static final ConditionVariable tokenRefreshLock = new ConditionVariable(true);
    /**
     * Guards the refresh: only the thread whose compareAndSet flips it from false to true runs the
     * refresh and login calls.
     */
    public static final AtomicBoolean isRefreshing = new AtomicBoolean(false);
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public final PreferencesHelper storage;
    public final Gson gson;
    public final String deviceId;
    public final Context context;

    public AuthInterceptor(Context context, PreferencesHelper storage, Gson gson, String deviceId) {
        this.context = context;
        this.storage = storage;
        this.gson = gson;
        this.deviceId = deviceId;
    }

    /**
     * Any exception, such as a missing system service, is reported as offline rather than thrown.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A JSONException is only printed, so the body is still sent with whichever fields were set
     * before the failure.
     */
    public final RequestBody buildLoginBody(UserSavedCredentials credentials) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", credentials.username);
            jsonObject.put("password", credentials.password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(jsonObject.toString(), jsonMediaType);
    }

    public final RequestBody buildRefreshBody(UserSavedCredentials credentials) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refreshToken", credentials.getRefreshToken());
            // String.valueOf turns a null username into the text null instead of leaving the key
            // out.
            jsonObject.put("username", String.valueOf(credentials.username));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(jsonObject.toString(), jsonMediaType);
    }

    /**
     * Returns false when the wrapper reports errors or has no data token; malformed JSON makes the
     * parser throw, and intercept's catch block handles that.
     */
    public final boolean handleAuthResponse(String responseBody, UserSavedCredentials credentials) {
        JsonObject jsonObject = JsonParser.parseString(responseBody).getAsJsonObject();
        WrapResponse wr = gson.fromJson(jsonObject, WrapResponse.class);
        if (wr == null || wr.getErrors() != null)
            return false;

        AuthToken auth = gson.fromJson(jsonObject.get("data"), AuthToken.class);
        if (auth != null) {
            // The app-wide token is set before the credentials are saved, because intercept reads
            // its header straight after a true result.
            BelvavikApp.authToken = auth;

            credentials.isLogin = true;
            credentials.setAccessToken(auth.accessToken);
            credentials.setRefreshToken(auth.refreshToken);
            credentials.setTokenType(auth.tokenType);
            String model = gson.toJson(credentials);

            // Persisting here means a later 401 reads the refreshed tokens, not the ones that just
            // expired.
            storage.putString("USER_CREDENTIALS", model);
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        final String appVersionKey = "1.4.7";
        List<String> xUserAgentList = new ArrayList<>();
        xUserAgentList.add("appName:" + "TrackSide");
        xUserAgentList.add("appVersion:" + appVersionKey);
        xUserAgentList.add("osName:" + "ANDROID");
        xUserAgentList.add("osVersion:" + Build.VERSION.RELEASE);
        xUserAgentList.add("deviceType:" + Build.MANUFACTURER);
        xUserAgentList.add("deviceName:" + Build.MODEL);
        xUserAgentList.add("deviceId:" + deviceId);
        // Entries are joined with commas, for example
        // appName:…,appVersion:…,osName:ANDROID,osVersion:<release>,…,deviceId:<id>; the same list
        // is re-sent on every retry below.
        builder.addHeader("X-User-Agent", String.join(",", xUserAgentList));
        Request requestWithAgent = builder.build();
        Response response = null;
        // Generic message, used whenever no response is left at the end.
        String errorText = "Bilinmeyen bir hata oluştu.";

        try {
            response = chain.proceed(requestWithAgent);
        } catch (Exception e) {
            // Only a refused connection switches to the connectivity message; every other failure
            // keeps the generic text.
            if (e instanceof ConnectException) {
                errorText = "İnternet bağlantınızı kontrol ediniz";
            }
            response = null;
        }

        if (response != null
                && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // Remembers ownership so the catch block reopens the lock only if this thread closed
            // it.
            boolean isRefreshOwner = false;
            try {
                if (isRefreshing.compareAndSet(false, true)) {
                    isRefreshOwner = true;
                    tokenRefreshLock.close();

                    // Without stored, logged-in credentials, the original 401 response is returned
                    // unchanged.
                    String userCredentialsString = storage.getString("USER_CREDENTIALS", "");
                    UserSavedCredentials credentials = gson.fromJson(userCredentialsString, UserSavedCredentials.class);

                    if (credentials != null && credentials.isLogin) {
                        // The 401 response is not returned on this path, so it is closed before
                        // the extra calls on the chain.
                        response.close();
                        boolean isRefreshSuccess = false;

                        Response refreshResponse = chain.proceed(
                                request.newBuilder()
                                        .post(buildRefreshBody(credentials))
                                        .url(ApiHost.baseUrl("https://api.trackside.example") + "/api/mobile/v1/auth/refresh")
                                        .addHeader("channel-type", "ANDROID")
                                        .removeHeader("Authorization")
                                        .addHeader("X-User-Agent", String.join(",", xUserAgentList))
                                        .build());

                        // A non-2xx refresh or an empty body counts as failure and leads to the
                        // login fallback.
                        if (refreshResponse.isSuccessful() && refreshResponse.body() != null)
                            isRefreshSuccess = handleAuthResponse(refreshResponse.body().string(), credentials);

                        // Closed in every case, because string() has already consumed the body
                        // when it was read.
                        refreshResponse.close();

                        if (isRefreshSuccess) {
                            // Retries the original request with its original method and URL; only
                            // the auth and client headers are replaced.
                            response = chain.proceed(request.newBuilder()
                                    .removeHeader("Authorization")
                                    .addHeader("Authorization", BelvavikApp.authToken.getTokenHeader())
                                    .addHeader("channel-type", "ANDROID")
                                    .addHeader("X-User-Agent", String.join(",", xUserAgentList))
                                    .build());
                        } else {
                            // refresh token başarısız olursa yeniden login dene
                            Response loginResponse = chain.proceed(
                                    request.newBuilder()
                                            .post(buildLoginBody(credentials))
                                            .url(ApiHost.baseUrl("https://api.trackside.example") + "/api/mobile/v1/auth/login")
                                            .addHeader("channel-type", "ANDROID")
                                            .removeHeader("Authorization")
                                            .addHeader("X-User-Agent", String.join(",", xUserAgentList))
                                            .build());

                            boolean isLoginSuccess = false;
                            if (loginResponse.isSuccessful() && loginResponse.body() != null)
                                isLoginSuccess = handleAuthResponse(loginResponse.body().string(), credentials);
                            // The login response is closed for the same reason as the refresh
                            // response.
                            loginResponse.close();

                            if (isLoginSuccess) {
                                response = chain.proceed(request.newBuilder()
                                        .removeHeader("Authorization")
                                        .addHeader("Authorization", BelvavikApp.authToken.getTokenHeader())
                                        .addHeader("channel-type", "ANDROID")
                                        .addHeader("X-User-Agent", String.join(",", xUserAgentList))
                                        .build());
                            } else {
                                // Both refresh and login failed, so the session is ended, and the
                                // null response falls through to the synthetic error.
                                BelvavikApp.logout();
                                response = null;
                            }
                        }
                    }
                    // Opening the lock first releases the waiting threads; clearing the flag
                    // afterwards lets a later 401 start a new refresh.
                    tokenRefreshLock.open();
                    isRefreshing.set(false);
                } else {
                    // wait for success or failure
                    boolean isTimeout = tokenRefreshLock.block(60 * 1000);
                    // After a timeout, or when the owner logged the user out, the waiter's
                    // original 401 response is returned as is.
                    if (isTimeout && BelvavikApp.isLoggedIn()) {
                        response.close();
                        response = chain.proceed(request.newBuilder()
                                .removeHeader("Authorization")
                                .addHeader("Authorization", BelvavikApp.authToken.getTokenHeader())
                                .addHeader("channel-type", "ANDROID")
                                .addHeader("X-User-Agent", String.join(",", xUserAgentList))
                                .build());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                response.close();
                response = null;
                // A waiter that fails must not reopen the lock, because that would release the
                // other waiters while the owner is still refreshing.
                if (isRefreshOwner) {
                    tokenRefreshLock.open();
                    isRefreshing.set(false);
                }
            }
        }

        if (response != null)
            return response;

        // A missing network overrides the generic text even when the failure was not a
        // ConnectException.
        if (!isNetworkAvailable())
            errorText = "İnternet bağlantınızı kontrol ediniz";


        // Mirrors the service's error envelope, with success false and code client.0, so callers
        // parse it like a normal service error.
        String errorJson = "{\"success\":false, \"error\":[{\"message\":\"" + errorText + "\",\"code\":\"client.0\"}]}";
        // Status 200 keeps callers from treating this as a transport failure; they read the error
        // from the body instead.
        return new Response.Builder()
            .code(200)
            .body(ResponseBody.create(errorJson, null))
            .protocol(Protocol.HTTP_2)
            .message("Bilinmeyen bir hata oluştu.")
            .request(chain.request())
            .build();
    }
}
