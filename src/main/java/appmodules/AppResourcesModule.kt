package appmodules

import admin.AdminResource
import admin.DefaultAdminResource
import adminflags.AdminFlagResource
import adminflags.AdminFlagStore
import android.content.Context
import app.logging.RemoteLogger
import logevent.Event
import reactive.LogSink
import reactive.RepositoryFactory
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

    /** One store holds the admin panel's flags and the polling switches, under both their interfaces. */
    @Provides
    @Singleton
    fun provideAdminFlagStore(): AdminFlagStore = AdminFlagStore()

    @Provides
    fun provideAdminFlagResource(store: AdminFlagStore): AdminFlagResource = store

    @Provides
    fun provideAdminPanelFlags(store: AdminFlagStore): admin.AdminFlagResource = store

    @Provides
    @Singleton
    fun provideAdminResource(adminFlagResource: AdminFlagResource): AdminResource = DefaultAdminResource(adminFlagResource)

    /** The app's log lines, which the admin panel reads. */
    @Provides
    @Singleton
    fun provideLogEvents(): LogSink<Event> = RepositoryFactory.create()

    @Provides
    fun provideRemoteLogger(logEvents: LogSink<Event>): RemoteLogger = RemoteLogger(logEvents)
}
