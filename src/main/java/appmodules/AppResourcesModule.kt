package appmodules

import admin.AdminResource
import admin.DefaultAdminResource
import adminflags.AdminFlagResource
import adminflags.AdminFlagStore
import android.content.Context
import appinfo.AppPreferences
import dagger.Module
import dagger.Provides
import preferences.PreferencesResource
import storage.AppConfigurationResource
import storage.SharedPreferencesAppConfigurationResource
import javax.inject.Singleton

/** The app's own resources: its installation's configuration, the device preferences and the admin tools. */
@Module
class AppResourcesModule {

    @Provides
    @Singleton
    fun provideAppConfigurationResource(context: Context): AppConfigurationResource =
        SharedPreferencesAppConfigurationResource(context)

    @Provides
    fun providePreferencesResource(appPreferences: AppPreferences): PreferencesResource = appPreferences

    @Provides
    @Singleton
    fun provideAdminFlagResource(): AdminFlagResource = AdminFlagStore()

    @Provides
    @Singleton
    fun provideAdminResource(adminFlagResource: AdminFlagResource): AdminResource = DefaultAdminResource(adminFlagResource)
}
