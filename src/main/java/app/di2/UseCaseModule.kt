package app.di2

import app.privomex.BalanceUseCase
import app.privomex.ConfigUseCase
import app.privomex.PreparePrivoMexPlayUseCase
import app.privomex.SuperOddUseCase
import app.privomex.TjkListUseCase
import app.support2.PreferencesHelper
import app.alleto.JalvedorManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import repository.ContentRepository
import repository.TjkRepository
import repository.UserRepository

/**
 * Dependency injection module for UseCase services.
 *
 * This module provides the use cases built on top of the repositories.
 */
@Module
@InstallIn(SingletonComponent::class)
class UseCaseModule {
    /**
     * Provides the [TjkListUseCase] for handling TJK-related business logic.
     *
     * @param tjkRepository Repository for TJK data operations
     * @return Configured TJK use case instance
     */
    @Provides
    @Singleton
    fun provideTjkUseCase(tjkRepository: TjkRepository): TjkListUseCase =
        TjkListUseCase(
            tjkRepository = tjkRepository,
        )

    /**
     * Provides the [SuperOddUseCase].
     *
     * @param contentRepository Repository for content data operations
     * @return Configured use case instance
     */
    @Provides
    @Singleton
    fun provideContentUseCase(contentRepository: ContentRepository): SuperOddUseCase =
        SuperOddUseCase(
            contentRepository = contentRepository,
        )


    /**
     * Provides the ConfigUseCase, which reads content through the repository and keeps values in
     * the shared PreferencesHelper singleton.
     */
    @Provides
    @Singleton
    fun provideContentCacheUseCase(
        contentRepository: ContentRepository,
        encryptedSharedPreferencesHelper: PreferencesHelper,
    ): ConfigUseCase =
        ConfigUseCase(
            contentRepository = contentRepository,
            encryptedSharedPreferences = encryptedSharedPreferencesHelper,
        )

    /**
     * Provides the BalanceUseCase; it gets the same PreferencesHelper singleton as the
     * ConfigUseCase, so both read and write one preferences store.
     */
    @Provides
    @Singleton
    fun provideUserUseCase(
        userRepository: UserRepository,
        preferencesHelper: PreferencesHelper,
    ): BalanceUseCase =
        BalanceUseCase(
            userRepository = userRepository,
            preferencesHelper = preferencesHelper,
        )

    /**
     * Provides the PreparePrivoMexPlayUseCase, which joins TJK repository data with the
     * singleton JalvedorManager. Because both are singletons, every caller shares one jalvedor
     * state.
     */
    @Provides
    @Singleton
    fun provideTjkStateUseCase(
        tjkRepository: TjkRepository,
        tjkManager: JalvedorManager,
    ): PreparePrivoMexPlayUseCase =
        PreparePrivoMexPlayUseCase(
            tjkRepository = tjkRepository,
            tjkManager = tjkManager,
        )
}
