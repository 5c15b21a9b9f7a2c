package app.di2

import app.announcement.AnnouncementService
import app.api.TjkRaceApi
import app.auth2.UserService
import app.gambling.GamblingService
import app.notification.service.NotificationService
import app.remote.CampaignService
import app.remote.ContractApi
import app.wallet.WalletService
import coupons.CouponsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import stake.StakeService
import retrofit2.Retrofit

/**
 * Dependency injection module for Service services.
 *
 * This module provides the Retrofit-backed remote services.
 */
@Module
@InstallIn(SingletonComponent::class)
class ServiceModule {
    /**
     * Provides the [ContractApi] for making contract requests.
     *
     * @param retrofit Retrofit instance for API communication
     * @return Configured contract service instance
     */
    @Provides
    @Singleton
    fun provideContractService(retrofit: Retrofit): ContractApi = retrofit.create(ContractApi::class.java)

    /**
     * Provides the [CampaignService] (campaigns, offers, banners, configuration) that the
     * ContractRepository's ApiDataSource also answers.
     */
    @Provides
    @Singleton
    fun provideCampaignService(retrofit: Retrofit): CampaignService = retrofit.create(CampaignService::class.java)

    /**
     * Provides the [TjkRaceApi] for making TJK-related API requests.
     *
     * @param retrofit Retrofit instance for API communication
     * @return Configured TJK race service instance
     */
    @Provides
    @Singleton
    fun provideTjkService(retrofit: Retrofit): TjkRaceApi = retrofit.create(TjkRaceApi::class.java)

    /**
     * Provides the [UserService] for making authentication and user requests.
     *
     * @param retrofit Retrofit instance for API communication
     * @return Configured user service instance
     */
    @Provides
    @Singleton
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    /**
     * Provides the [AnnouncementService] for making content-related requests.
     *
     * @param retrofit Retrofit instance for API communication
     * @return Configured content service instance
     */
    @Provides
    @Singleton
    fun provideContentService(retrofit: Retrofit): AnnouncementService = retrofit.create(AnnouncementService::class.java)

    /**
     * Provides the [CouponsService] for making coupon-related requests.
     *
     * @param retrofit Retrofit instance for API communication
     * @return Configured coupons service instance
     */
    @Provides
    @Singleton
    fun provideCouponsService(retrofit: Retrofit): CouponsService = retrofit.create(CouponsService::class.java)

    /**
     * Provides the [StakeService] for making stake-related requests.
     *
     * @param retrofit Retrofit instance for API communication
     * @return Configured stake service instance
     */
    @Provides
    @Singleton
    fun provideStakeService(retrofit: Retrofit): StakeService = retrofit.create(StakeService::class.java)
    
    /**
     * Provides the WalletService from the shared Retrofit instance, so its calls use the same base
     * URL, Gson naming policy, AuthInterceptor and timeouts as the other services. Only the
     * WalletRepository consumes it.
     */
    @Provides
    @Singleton
    fun provideFinanceService(retrofit: Retrofit): WalletService = retrofit.create(WalletService::class.java)

    /**
     * Provides the NotificationService from the shared Retrofit instance; the SettingsRepository
     * wraps it. As with the other services, creating it is cheap but it is kept singleton so one
     * proxy is reused.
     */
    @Provides
    @Singleton
    fun provideSettingsService(retrofit: Retrofit): NotificationService =
        retrofit.create(NotificationService::class.java)

    /** Provides the GamblingService (games, game results, launch URLs) that GamesRepository wraps. */
    @Provides
    @Singleton
    fun provideGamblingService(retrofit: Retrofit): GamblingService = retrofit.create(GamblingService::class.java)
}
