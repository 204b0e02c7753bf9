/*
 * Root application module that exposes the RiderApplication passed to its constructor as both
 * Application and Context, and most bindings here are built from that context. Several stores are
 * bound once as singletons and then handed out again under reader and writer interfaces, so every
 * reader sees what any writer stored. It also includes the environment, executor and scheduling
 * modules, whose Environment2 and SchedulersProvider feed the session and info bindings below.
 */
package app.di.factories

import android.app.Application
import android.content.Context
import analytics3.AccessibilitySettingsProvider
import analytics3.AppInfoProvider
import analytics3.DeviceInfoAdapter
import app.accessibility.AccessibilityAnnouncer
import app.accessibility.Announcer
import app.lifecycle2.AppBackgroundChecker
import app.lifecycle2.LifecycleCallbacks
import app.link.AppLinkLoader
import app.link.AppLinkSaver
import app.link.AppLinkStore
import app.session2.DefaultUserSessionConfigurator
import app.session2.SessionHandler
import app.session2.SessionInitializer
import app.session2.UserComponentFactory
import app.session2.UserSessionConfigurator
import app.threading.SchedulersProvider
import app.viewstate.InMemoryViewStateStore
import app.viewstate.ViewStateSource
import app.viewstate.ViewStateStore
import cache.CacheDatabase
import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment2
import streams.StreamEvent
import streams.StreamProcessor
import appstatus.LogSink
import androidtelephony.TelephonyResourceImpl
import resources.AndroidResourceProvider
import resources.ResourceProvider
import identifiers.ApplicationInformationProvider
import appinfo.AppPreferences
import appinfo.LocalizationResource
import viewactions.ActionStore
import viewactions.MapActionStore
import services.Service2
import javax.inject.Singleton
import reactive.LogSink as EventStream
import reactive.RepositoryFactory
import ad.AdServiceImpl
import connectivity.AdService
import com.cydaza.rider.permission.DefaultPermissionRequester
import com.cydaza.rider.permission.PermissionRequester

@Module(
    includes = [
        EnvironmentModule::class,
        ExecutorModule::class,
        SchedulingModule::class,
        inject.AppModule::class,
    ]
)
/**
 * The application is held for the module's lifetime and returned directly by several providers, so
 * the module has to be constructed with the live application before the component is built.
 */
open class AppModule(private val application: RiderApplication) {
    @Provides
    fun provideUserGraphConfigurator(context: Context): UserComponentFactory {
        return SessionInitializer(context)
    }

    /**
     * Returns the AppLinkStore singleton typed as its reader side, so reads reach the same state
     * written through AppLinkSaver.
     */
    @Provides
    @Reusable
    fun provideAppLinkStateReader(appLinkStateStore: AppLinkStore): AppLinkLoader {
        return appLinkStateStore
    }

    @Provides
    @Reusable
    fun provideAppLinkStateWriter(appLinkStateStore: AppLinkStore): AppLinkSaver {
        return appLinkStateStore
    }

    /**
     * Open so a subclass can swap the store; since the loader and saver both return this binding,
     * a replacement still serves both sides together.
     */
    @Provides
    @Singleton
    open fun provideAppLinkStateStore(): AppLinkStore {
        return AppLinkStore()
    }

    @Provides
    @Singleton
    fun provideLogSink(): LogSink {
        return AppBackgroundChecker()
    }

    @Provides
    fun provideAdService(context: Context): AdService {
        return AdServiceImpl(context)
    }

    /**
     * A singleton list whose only element is the application, exposed as the LifecycleCallbacks
     * collection.
     */
    @Provides
    @Singleton
    fun provideExporterList(): List<LifecycleCallbacks> {
        return listOf(application)
    }

    /**
     * Wraps the singleton stream from the next provider, so the processor and any direct consumer
     * of EventStream share one stream instance.
     */
    @Provides
    @Singleton
    fun provideStreamProcessor(stream: EventStream<StreamEvent>): StreamProcessor {
        return StreamProcessor(stream)
    }

    @Provides
    @Singleton
    fun provideStreamSource(): EventStream<StreamEvent> {
        return RepositoryFactory.create()
    }

    @Provides
    @Reusable
    fun provideDynamicProvider(): ActionStore {
        return MapActionStore()
    }

    /**
     * Open like the writer below; overriding only one of the two would split readers and writers
     * across different stores.
     */
    @Provides
    @Reusable
    open fun provideViewStateReader(publicViewStateStore: InMemoryViewStateStore): ViewStateSource {
        return publicViewStateStore
    }

    @Provides
    @Reusable
    open fun provideViewStateWriter(publicViewStateStore: InMemoryViewStateStore): ViewStateStore {
        return publicViewStateStore
    }

    /**
     * The single in-memory view-state instance behind both the ViewStateSource and ViewStateStore
     * bindings above.
     */
    @Provides
    @Singleton
    fun provideViewStateStore(): InMemoryViewStateStore {
        return InMemoryViewStateStore()
    }

    @Provides
    fun provideTelephonyResource(context: Context): Service2 {
        return TelephonyResourceImpl(context)
    }

    @Provides
    @Singleton
    fun provideLocalizationResource(context: Context): LocalizationResource {
        return AccessibilitySettingsProvider(context)
    }

    @Provides
    @Singleton
    fun provideEnvironmentResource(environment: Environment2): ApplicationInformationProvider {
        return AppInfoProvider(environment)
    }

    @Provides
    @Singleton
    fun provideAppPreferences(context: Context): AppPreferences {
        return DeviceInfoAdapter(context)
    }

    @Provides
    fun provideGaAnalytics(): Announcer {
        return AccessibilityAnnouncer(application)
    }

    /**
     * Application and Context both resolve to the constructor's application object.
     */
    @Provides
    @Singleton
    fun provideApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application
    }

    /**
     * Unscoped: each injection builds a new DefaultUserSessionConfigurator, and the SessionHandler
     * it receives is itself rebuilt per injection by AuthorizationModule.
     */
    @Provides
    fun provideConfigureAppForUser(
        configureAppForUserUseCase: SessionHandler,
        configureUserGraphUseCase: UserComponentFactory,
        threadScheduler: SchedulersProvider
    ): UserSessionConfigurator {
        return DefaultUserSessionConfigurator(
            configureAppForUserUseCase,
            configureUserGraphUseCase,
            threadScheduler
        )
    }

    @Provides
    fun provideAuthorizationPermissionChecker(context: Context): PermissionRequester {
        return DefaultPermissionRequester(context)
    }

    @Provides
    fun provideLocationProvider(context: Context): ResourceProvider {
        return AndroidResourceProvider(context)
    }

    /**
     * Delegates to CacheDatabase.getInstance; the Singleton scope keeps one reference per
     * component whatever getInstance does internally.
     */
    @Provides
    @Singleton
    fun provideSessionManager(context: Context): CacheDatabase {
        return CacheDatabase.getInstance(context)
    }
}
