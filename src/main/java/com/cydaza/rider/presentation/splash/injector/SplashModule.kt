/*
 * Supplies SplashPresenter and everything it needs. One set of startup tasks is built and fed into
 * both the with-user and without-user initializers. Session lookup chains AuthorizationUseCase
 * with AuthorizedUserProvider, which combines SessionHandler, every contributed
 * AuthorizationExporter and the token-based user source. The bound SplashActivity feeds the
 * navigator, the Play Services checker and the permission requester. Every provider is unscoped,
 * so each injection builds new objects.
 */
package com.cydaza.rider.presentation.splash.injector

import android.content.Context
import app.ads2.AdImpressionTracker
import app.ads2.AdsRepository
import analytics.AnalyticsTracker
import app.di.factories.AppLinkModule
import authorization.AuthorizationExporter
import com.cydaza.rider.permission.DexterPermissionRequester as ActivityRuntimePermissionRequester
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2 as RuntimePermissionRequester
import com.cydaza.rider.presentation.splash.SplashActivity
import com.cydaza.rider.presentation.splash.SplashPresenter
import configuration.AppConfigurationResource
import dagger.Module
import dagger.Provides
import app.device.DeviceResource
import app.notifications.NotificationsCheckUseCase
import deviceposition.DevicePositionUpdatesImpl
import deviceposition.GetDevicePositionUseCase
import app.link.AppLinkSaver
import location.DevicePositionResource
import app.navigation2.ActivityNavigator2 as ActivityNavigator
import app.navigation2.Navigator2 as Navigator
import notifications.NotificationManager2 as NotificationManager
import remotesettings.RemoteSettingsRefresher
import app.navigation5.DeeplinkRouter
import app.session2.AppVersionSaver
import app.session2.DeviceUnassignUseCase
import app.session2.DeviceUnassigner
import app.session2.PlayServicesAvailability
import app.session2.PlayServicesChecker
import app.session2.ResourceAppVersionSaver
import app.session2.SessionHandler
import app.session2.UserSessionConfigurator as SetCurrentStateUseCase
import app.splash.AppInitializationTasks
import app.splash.AppInitializer
import app.splash.AuthorizedUserProvider
import app.splash.CurrentSessionProvider
import app.splash.MapPreloadSource
import app.splash.MapPreloader
import app.splash.SessionSource
import app.splash.SplashInitializer
import app.splash.SplashTasks
import app.splash.UserSource
import startup.SaveFirstOpenPropertyUseCase
import startup.SaveFirstOpenPropertyUseCaseImpl
import startup.SplashDelayUseCase
import startup.SplashDelayUseCaseImpl
import app.threading.SchedulersProvider
import user.UserByTokenSource
import app.user.AuthorizationUseCase
import app.viewstate.ViewStateStore

/**
 * The included modules supply the AuthorizationExporter, the Encryptor, UserByTokenSource and the
 * app-link bindings.
 */
@Module(includes = [AppLinkModule::class, AuthorizationModule::class, PublicUserRetrievalModule::class])
class SplashModule {

    /**
     * The navigator receives the activity itself, so it lives only as long as this component.
     */
    @Provides
    fun provideSplashNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: SplashActivity
    ): Navigator = ActivityNavigator(activity, appLinkStateSaver, publicViewStateSaver)

    /**
     * Dagger fills the MutableSet from Set multibinding contributions in the graph. The single
     * AuthorizationExporter binding in AuthorizationModule is a separate key and does not count
     * toward it.
     */
    @Provides
    fun provideUserConfigurator(
        configureAppForUserUseCase: SessionHandler,
        providers: MutableSet<AuthorizationExporter>,
        api: UserByTokenSource
    ): UserSource = AuthorizedUserProvider(configureAppForUserUseCase, providers, api)

    @Provides
    fun provideRegisterDeviceUseCase(
        deviceResource: DeviceResource,
        threadScheduler: SchedulersProvider
    ): DeviceUnassignUseCase = DeviceUnassigner(deviceResource, threadScheduler)

    /**
     * Requesting a SessionSource also builds a fresh AuthorizedUserProvider through
     * provideUserConfigurator.
     */
    @Provides
    fun provideInitializationSessionUseCase(
        getSessionsUseCase: AuthorizationUseCase,
        recoverSessionFromStoredTokens: UserSource,
        threadScheduler: SchedulersProvider
    ): SessionSource =
        CurrentSessionProvider(getSessionsUseCase, recoverSessionFromStoredTokens, threadScheduler)

    /**
     * Position updates run on the injected schedulers, reading from the DevicePositionResource.
     */
    @Provides
    fun provideDevicePositionUseCase(
        threadScheduler: SchedulersProvider,
        devicePositionResource: DevicePositionResource
    ): GetDevicePositionUseCase {
        return DevicePositionUpdatesImpl(threadScheduler, devicePositionResource)
    }

    /**
     * This provider and the next each ask for SplashTasks. Because that binding is unscoped, each
     * initializer gets its own AppInitializationTasks.
     */
    @Provides
    fun provideInitializeAppWithUserUseCase(
        splashInitializationTasks: SplashTasks
    ): SplashInitializer = SplashInitializer(splashInitializationTasks)

    @Provides
    fun provideInitializeAppWithoutUserUseCase(
        splashInitializationTasks: SplashTasks
    ): AppInitializer = AppInitializer(splashInitializationTasks)

    /**
     * The checker gets the application context rather than the activity, so it holds no reference
     * to SplashActivity.
     */
    @Provides
    fun providePlayServicesAvailability(activity: SplashActivity): PlayServicesChecker =
        PlayServicesAvailability(activity.applicationContext)

    /**
     * The requester needs the activity to show runtime permission prompts, and it reports through
     * the analytics tracker.
     */
    @Provides
    fun providePermissionRequester(
        analyticsService: AnalyticsTracker,
        permissionCheckerUseCase: PermissionRequester,
        activity: SplashActivity
    ): RuntimePermissionRequester =
        ActivityRuntimePermissionRequester(activity, analyticsService, permissionCheckerUseCase)

    /**
     * This Context comes from the graph's Context binding, not from the bound SplashActivity.
     */
    @Provides
    fun providePreloadMapUseCase(
        context: Context,
        threadScheduler: SchedulersProvider
    ): MapPreloadSource =
        MapPreloader(context, threadScheduler)

    /**
     * The app version is stored through AppConfigurationResource, the same resource the first-open
     * use case below writes to.
     */
    @Provides
    fun provideSaveAppVersionUseCase(appConfigurationResourceInterface: AppConfigurationResource): AppVersionSaver =
        ResourceAppVersionSaver(appConfigurationResourceInterface)

    @Provides
    fun provideSaveFirstOpenPropertyUseCase(
        resource: AppConfigurationResource,
        analyticsService: AnalyticsTracker
    ): SaveFirstOpenPropertyUseCase = SaveFirstOpenPropertyUseCaseImpl(resource, analyticsService)

    /**
     * Any splash delay is timed on the injected schedulers.
     */
    @Provides
    fun provideSplashDelayUseCase(
        threadScheduler: SchedulersProvider
    ): SplashDelayUseCase = SplashDelayUseCaseImpl(threadScheduler)

    @Provides
    fun provideSplashInitializationTasks(
        saveAppVersion: AppVersionSaver,
        saveFirstOpenProperty: SaveFirstOpenPropertyUseCase,
        analyticsService: AnalyticsTracker,
        isPlayServicesAvailable: PlayServicesChecker,
        cydazaPermissionChecker: PermissionRequester,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        refreshRemoteSettings: RemoteSettingsRefresher,
        permissionRequester: RuntimePermissionRequester,
        sendDeviceInformationForAllUsers: NotificationsCheckUseCase,
        preloadMapUseCase: MapPreloadSource,
        notificationManager: NotificationManager,
        registerDeviceUseCase: DeviceUnassignUseCase
    ): SplashTasks {
        // The arguments are positional, so their order must follow the AppInitializationTasks
        // constructor. Because the parameter types differ, a misordered list fails at compile
        // time.
        return AppInitializationTasks(
            saveAppVersion,
            saveFirstOpenProperty,
            analyticsService,
            isPlayServicesAvailable,
            cydazaPermissionChecker,
            getDevicePositionUseCase,
            refreshRemoteSettings,
            permissionRequester,
            sendDeviceInformationForAllUsers,
            preloadMapUseCase,
            notificationManager,
            registerDeviceUseCase
        )
    }

    /**
     * The return type is inferred, so the binding key is the concrete SplashPresenter. Named
     * arguments keep the mapping correct even if the constructor's parameter order changes.
     */
    @Provides
    fun provideSplashPresenter(
        navigator: Navigator,
        appRouter: DeeplinkRouter,
        analyticsService: AnalyticsTracker,
        initializeAppWithoutUser: AppInitializer,
        initializeAppWithUser: SplashInitializer,
        initializeUserSessionUseCase: SetCurrentStateUseCase,
        getSplashDelayUseCase: SplashDelayUseCase,
        getInitializationSessionUseCase: SessionSource,
        getSessionsUseCase: AuthorizationUseCase,
        postAdvertisementImpression: AdImpressionTracker,
        getCachedAdvertisementsUseCase: AdsRepository,
        threadScheduler: SchedulersProvider
    ) = SplashPresenter(
        navigator = navigator,
        appRouter = appRouter,
        analyticsService = analyticsService,
        initializeAppWithoutUser = initializeAppWithoutUser,
        initializeAppWithUser = initializeAppWithUser,
        initializeUserSession = initializeUserSessionUseCase,
        getSplashDelayUseCase = getSplashDelayUseCase,
        getInitializationSessionUseCase = getInitializationSessionUseCase,
        getSessionsUseCase = getSessionsUseCase,
        postAdvertisementImpression = postAdvertisementImpression,
        getAdsUseCase = getCachedAdvertisementsUseCase,
        threadScheduler = threadScheduler
    )

}
