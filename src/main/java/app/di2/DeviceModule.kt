package app.di2

import android.app.Application
import app.support.UiHelper
import app.support2.PreferencesHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Dependency injection module for Device services.
 *
 * This module provides the preferences helper and the device ID.
 */
@Module
@InstallIn(SingletonComponent::class)
class DeviceModule {
    /**
     * Provides the [PreferencesHelper] for managing application preferences.
     *
     * @param application Application context for storage location
     * @return Configured preferences helper instance
     */
    @Provides
    @Singleton
    fun providePreferencesHelper(application: Application): PreferencesHelper =
        PreferencesHelper(context = application)

    /**
     * Provides the device ID for the application.
     *
     * @param application Application context for device ID generation
     * @param preferencesHelper Preferences helper for device ID generation
     * @return Device ID
     */
    @Provides
    @Singleton
    fun provideDeviceId(application: Application, preferencesHelper: PreferencesHelper): String =
        UiHelper.getDeviceId(application, preferencesHelper)
}
