package app.di2

import android.app.Application
import app.network.ApiHost
import app.network.AuthInterceptor
import app.support.UiHelper
import app.support2.PreferencesHelper
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvavik.android.data.deserializers.IntOrList
import com.belvavik.android.data.deserializers.IntOrListDeserializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Dependency injection module for Network services.
 *
 * This module provides the [Gson], [OkHttpClient] and [Retrofit] instances.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    /**
     * Provides a [Gson] object that uses lowercase-with-underscores field naming
     * and the [IntOrListDeserializer].
     *
     * @return configured [Gson] object
     */
    @Provides
    @Singleton
    fun provideGson(): Gson =
        GsonBuilder()
            .registerTypeAdapter(IntOrList::class.java, IntOrListDeserializer())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()


    /**
     * Provides an [OkHttpClient] with the [AuthInterceptor] and fixed timeouts.
     *
     * @param application Passed to the [AuthInterceptor]
     * @param preferences Used for getting device and preferences information
     * @param gson Passed to the [AuthInterceptor]
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        application: Application,
        preferences: PreferencesHelper,
        gson: Gson,
    ): OkHttpClient = OkHttpClient.Builder()
        .retryOnConnectionFailure(true)
        .addInterceptor(
            AuthInterceptor(
                application,
                preferences,
                gson,
                UiHelper.getDeviceId(application, preferences),
            ),
        )
        .callTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .build()

    /**
     * Provides a [Retrofit] instance to be used for all interactions with the backend.
     *
     * @param gson The [Gson] instance used by [GsonConverterFactory]
     * @param okHttpClient The [OkHttpClient] used as the [Retrofit] client.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(ApiHost.baseUrl("https://api.racing.example"))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
}
