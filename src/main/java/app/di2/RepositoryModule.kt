package app.di2

import app.announcement.AnnouncementRepository
import app.announcement.AnnouncementService
import app.api.TjkRaceApi
import api.ActionCallback
import app.auth2.AuthRepositoryImpl
import app.auth2.UserService
import app.fob3.FobBetsStore
import app.gambling.GamblingService
import app.gambling.GamesRepository
import app.notification.service.NotificationRepository
import app.notification.service.NotificationService
import app.privomex.SuperOddUseCase
import app.remote.ApiDataSource
import app.remote.CampaignService
import app.remote.ContractApi
import app.support2.PreferencesHelper
import app.wallet.WalletRepository
import app.wallet.WalletService
import com.google.gson.Gson
import app.coupons.CouponRepositoryImpl as CouponsRepositoryImpl
import coupons.CouponsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import stake.StakeRepositoryImpl
import stake.StakeService
import repository.ContentRepository
import repository.ContractRepository
import repository.CouponsRepository
import repository.FinanceRepository
import repository.FobRepository
import repository.GamblingRepository
import repository.SettingsRepository
import repository.StakeRepository
import repository.TjkRepository
import repository.UserRepository

/**
 * Dependency injection module for Repository services.
 *
 * This module provides the repositories built on top of the remote services.
 */
@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {
    /**
     * Provides the [FobRepository] for managing betting odds data operations.
     *
     * @param tjkService Remote service for odds data operations
     * @param getSuperOddDailyMaxEarningUseCase Use case passed to the repository
     * @return Configured odds repository instance
     */
    @Provides
    @Singleton
    fun provideOddsRepository(
        tjkService: TjkRaceApi,
        getSuperOddDailyMaxEarningUseCase: SuperOddUseCase,
    ): FobRepository =
        FobBetsStore(
            tjkService = tjkService,
            getSuperOddDailyMaxEarningUseCase = getSuperOddDailyMaxEarningUseCase,
        )

    /**
     * Provides the [ContentRepository] for managing content operations.
     *
     * @param contentService Remote service for content data operations
     * @return Configured content repository instance
     */
    @Provides
    @Singleton
    fun provideContentRepository(contentService: AnnouncementService): ContentRepository =
        AnnouncementRepository(
            service = contentService,
        )

    /**
     * Provides the [ContractRepository] for managing contract operations.
     *
     * @param contractService Remote service for contract data operations
     * @return Configured API data source repository instance
     */
    @Provides
    @Singleton
    fun provideContractRepository(contractService: ContractApi, campaignService: CampaignService): ContractRepository =
        ApiDataSource(
            api = campaignService,
            contractService = contractService,
        )

    /**
     * Provides the [CouponsRepository] for managing coupon operations.
     *
     * @param couponsService Remote service for coupon data operations
     * @return Configured coupons repository instance
     */
    @Provides
    @Singleton
    fun provideCouponsRepository(couponsService: CouponsService): CouponsRepository =
        CouponsRepositoryImpl(
            couponsService = couponsService,
        )

    /**
     * Provides the [StakeRepository] for managing stake data operations.
     *
     * @param service Remote service for stake data operations
     * @return Configured stake repository instance
     */
    @Provides
    @Singleton
    fun provideStakeRepository(service: StakeService): StakeRepository =
        StakeRepositoryImpl(service = service)

    /**
     * Provides the [UserRepository] for managing user and authentication operations.
     *
     * @param userService Remote service for user authentication
     * @param preferencesHelper Helper for preferences storage operations
     * @param gson Gson instance for JSON serialization
     * @return Configured user repository instance
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        userService: UserService,
        preferencesHelper: PreferencesHelper,
        gson: Gson,
    ): UserRepository =
        AuthRepositoryImpl(
            service = userService,
            preferencesHelper = preferencesHelper,
            gson = gson,
        )
    
    /**
     * Provides the FinanceRepository as a WalletRepository over the Retrofit WalletService. Being
     * a singleton, every consumer of FinanceRepository gets this one instance.
     */
    @Provides
    @Singleton
    fun provideFinanceRepository(financeService: WalletService): FinanceRepository =
        WalletRepository(
            service = financeService,
        )

    /**
     * Provides the SettingsRepository backed by the NotificationService, so settings operations go
     * through the notification endpoints. Callers depend on the SettingsRepository interface, so
     * the implementation can be swapped here alone.
     */
    @Provides
    @Singleton
    fun provideSettingsRepository(service: NotificationService): SettingsRepository =
        NotificationRepository(notificationService = service)
    
    /**
     * Provides the TjkRepository over the same TjkRaceApi singleton that the FobRepository uses,
     * so both share one Retrofit proxy and OkHttpClient. The FobRepository depends on the
     * SuperOddUseCase, which depends on the ContentRepository; a cycle among these providers would
     * fail the Dagger graph at compile time.
     */
    @Provides
    @Singleton
    fun provideTjkRepository(service: TjkRaceApi): TjkRepository =
        ActionCallback(service = service)

    /** Provides the GamblingRepository: GamesRepository over the GamblingService, with its game caches. */
    @Provides
    @Singleton
    fun provideGamblingRepository(service: GamblingService): GamblingRepository = GamesRepository(gamblingService = service)
}
