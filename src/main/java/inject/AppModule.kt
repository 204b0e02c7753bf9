/*
 * Declares the Dagger bindings that assemble the application's startup bootstraps and the
 * connectivity and admin-flag helpers they need. Individual provider methods build each bootstrap
 * from graph dependencies, and provideApplicationBootstraps gathers eighteen of them plus a
 * scheduler provider into one ApplicationBootstrapper. The two connectivity use cases bound here
 * feed NetworkReachabilityObserver, so the network bootstrap depends on bindings in this same
 * module. No method carries a scope annotation, so Dagger builds a fresh instance each time a
 * binding is requested.
 */
package inject

import connectivity.AdService
import connectivity.ConnectionChangesUseCase
import connectivity.ReachabilityChangesUseCase
import connectivity.SubscribeToConnectionChangesUseCase
import connectivity.SubscribeToReachabilityChanges
import analytics3.AnalyticsTrackerBase
import app.ads.AdsInitializer
import app.bootstrap.ApplicationBootstrapper
import app.bootstrap2.AdjustBootstrap
import app.bootstrap2.AdmobBootstrap
import app.bootstrap2.AnalyticsBootstrap
import app.bootstrap2.BrazeBootstrap
import app.bootstrap2.BugBrotherBootstrap
import app.bootstrap2.DeprecationBootstrap
import app.bootstrap2.FirstOpenBootstrap
import app.bootstrap2.IncodeInitializer
import app.bootstrap2.LifecycleApplicationBootstrap
import app.bootstrap2.LoggingBootstrap
import app.bootstrap2.NetworkReachabilityObserver
import app.bootstrap2.PlacesBootstrap
import app.bootstrap2.PushTokenBootstrap
import app.bootstrap2.ResourceGatedBootstrap
import app.bootstrap2.RxErrorBootstrap
import app.bootstrap2.TrustOverrideBootstrap
import app.bootstrap2.WebViewDebugBootstrap
import app.bootstrap2.ZendeskMessagingBootstrap
import app.hosts.AdminFlags
import app.hosts.AdminFlagsImpl
import app.lifecycle2.LifecycleCallbacks
import app.logging.RemoteLogger
import app.session.SessionEventsBus
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import security.ApiTrustOverrideProvider
import push.ResourcesProvider
import admin.AdminFlagResource
import admin.AdminResource
import app.reachability.Reachability
import usecase.GetFirstOpenPropertyUseCase
import push.GetPushTokenUseCase
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettings as RemoteSetting
import appbuild.AppBuildResource

/**
 * The class and two of its providers are open, so a subclass module can override
 * provideAdjustBootstrap and provideBrazeBootstrap while keeping every other binding.
 */
@Module
open class AppModule {

    @Provides
    open fun provideAdjustBootstrap(): AdjustBootstrap {
        return AdjustBootstrap()
    }

    @Provides
    fun provideAnalyticsLifecycleBootstrap(analyticsService: AnalyticsTrackerBase): AnalyticsBootstrap {
        return AnalyticsBootstrap(analyticsService)
    }

    @Provides
    open fun provideBrazeBootstrap(): BrazeBootstrap {
        return BrazeBootstrap()
    }

    @Provides
    fun provideBugBrotherBootstrap(
        appBuildResource: AppBuildResource,
        remoteSetting: RemoteSetting,
    ): BugBrotherBootstrap {
        return BugBrotherBootstrap(appBuildResource, remoteSetting)
    }

    @Provides
    fun provideCoilBootstrap(apiTrustOverrideProvider: ApiTrustOverrideProvider): TrustOverrideBootstrap {
        return TrustOverrideBootstrap(apiTrustOverrideProvider)
    }

    /**
     * AdmobBootstrap is handed the remote-settings use case alongside the ads initializer, so both
     * must be resolvable in the graph.
     */
    @Provides
    fun provideAdmobBootstrap(
        admobService: AdsInitializer,
        getRemoteSettings: GetRemoteSettingsUseCase
    ): AdmobBootstrap {
        return AdmobBootstrap(admobService, getRemoteSettings)
    }

    @Provides
    fun provideGooglePlacesBootstrap(): PlacesBootstrap {
        return PlacesBootstrap()
    }

    @Provides
    fun provideIncodeBootstrap(
        appBuildResource: AppBuildResource,
        getRemoteSettings: GetRemoteSettingsUseCase,
    ): IncodeInitializer {
        return IncodeInitializer(appBuildResource, getRemoteSettings)
    }

    /**
     * The List of LifecycleCallbacks must be bound elsewhere in the graph as a List, or Dagger
     * fails at compile time with a missing binding.
     */
    @Provides
    fun provideLifecycleBootstrap(observers: List<LifecycleCallbacks>): LifecycleApplicationBootstrap {
        return LifecycleApplicationBootstrap(observers)
    }

    /**
     * The first constructor argument is the constant true rather than an injected value, so every
     * graph built from this module gets the same setting for it.
     */
    @Provides
    fun provideLoggerBootstrap(adminPanelLoggerTree: RemoteLogger): LoggingBootstrap {
        return LoggingBootstrap(true, adminPanelLoggerTree)
    }

    /**
     * Both subscription use cases come from provideSubscribeToConnectionChanges and
     * provideSubscribeToReachabilityChanges below, so changing those bound implementations changes
     * what this observer receives.
     */
    @Provides
    fun provideNetworkConnectivityBootstrap(
        subscribeToConnectionChangesUseCase: SubscribeToConnectionChangesUseCase,
        subscribeToReachabilityChanges: SubscribeToReachabilityChanges,
        analyticsService: AnalyticsTrackerBase,
    ): NetworkReachabilityObserver {
        return NetworkReachabilityObserver(subscribeToConnectionChangesUseCase, subscribeToReachabilityChanges, analyticsService)
    }

    /**
     * Each of the eighteen bootstrap types requested here has its own provider in this module;
     * only SchedulersProvider is resolved from elsewhere in the graph.
     */
    @Provides
    fun provideApplicationBootstraps(
        adjustApplicationBootstrap: AdjustBootstrap,
        adminApplicationBootstrap: ResourceGatedBootstrap,
        analyticsLifecycleApplicationBootstrap: AnalyticsBootstrap,
        brazeApplicationBootstrap: BrazeBootstrap,
        bugBrotherApplicationBootstrap: BugBrotherBootstrap,
        cleanUpAnalyticsBootstrap: FirstOpenBootstrap,
        coilApplicationBootstrap: TrustOverrideBootstrap,
        googlePlacesApplicationBootstrap: PlacesBootstrap,
        incodeApplicationBootstrap: IncodeInitializer,
        lifecycleApplicationBootstrap: LifecycleApplicationBootstrap,
        loggerApplicationBootstrap: LoggingBootstrap,
        networkConnectivityBootstrap: NetworkReachabilityObserver,
        observeDeprecationStreamBootstrap: DeprecationBootstrap,
        subscribeToFirebaseTokenBootstrap: PushTokenBootstrap,
        webViewDebugBootstrap: WebViewDebugBootstrap,
        zendeskMessagingApplicationBootstrap: ZendeskMessagingBootstrap,
        rxApplicationBootstrap: RxErrorBootstrap,
        admobApplicationBootstrap: AdmobBootstrap,
        threadScheduler: SchedulersProvider,
    ): ApplicationBootstrapper {
        // Arguments are positional and must follow the constructor's order, so adding a bootstrap
        // means adding it both to the parameter list above and to this call.
        return ApplicationBootstrapper(
            adjustApplicationBootstrap,
            adminApplicationBootstrap,
            analyticsLifecycleApplicationBootstrap,
            brazeApplicationBootstrap,
            bugBrotherApplicationBootstrap,
            cleanUpAnalyticsBootstrap,
            coilApplicationBootstrap,
            googlePlacesApplicationBootstrap,
            incodeApplicationBootstrap,
            lifecycleApplicationBootstrap,
            loggerApplicationBootstrap,
            networkConnectivityBootstrap,
            observeDeprecationStreamBootstrap,
            subscribeToFirebaseTokenBootstrap,
            webViewDebugBootstrap,
            zendeskMessagingApplicationBootstrap,
            rxApplicationBootstrap,
            admobApplicationBootstrap,
            threadScheduler,
        )
    }

    @Provides
    fun provideZendeskMessagingBootstrap(): ZendeskMessagingBootstrap {
        return ZendeskMessagingBootstrap()
    }

    /**
     * The ResourceGatedBootstrap built here is the one consumed as adminApplicationBootstrap in
     * provideApplicationBootstraps.
     */
    @Provides
    fun provideAdminBootstrap(
        appBuildResource: AppBuildResource,
        adminResource: AdminResource,
    ): ResourceGatedBootstrap {
        return ResourceGatedBootstrap(appBuildResource, adminResource)
    }

    /**
     * The constructor takes the first-open use case before the tracker, the reverse of this
     * method's parameters; Dagger matches parameters by type, so only the order in the constructor
     * call matters.
     */
    @Provides
    fun provideCleanUpAnalyticsBootstrap(
        analyticsService: AnalyticsTrackerBase,
        getFirstOpenPropertyUseCase: GetFirstOpenPropertyUseCase,
    ): FirstOpenBootstrap {
        return FirstOpenBootstrap(getFirstOpenPropertyUseCase, analyticsService)
    }

    /**
     * Binds the AdminFlags interface to AdminFlagsImpl, so anything injecting AdminFlags receives
     * this implementation built around AdminFlagResource.
     */
    @Provides
    fun provideAdminFlag(adminFlagResource: AdminFlagResource): AdminFlags {
        return AdminFlagsImpl(adminFlagResource)
    }

    @Provides
    fun provideObserveDeprecationStreamBootstrap(notificationCenter: SessionEventsBus): DeprecationBootstrap {
        return DeprecationBootstrap(notificationCenter)
    }

    @Provides
    fun provideRxBootstrap(): RxErrorBootstrap {
        return RxErrorBootstrap()
    }

    /**
     * Binds the SubscribeToConnectionChangesUseCase interface to ConnectionChangesUseCase, built
     * from the AdService and the scheduler provider.
     */
    @Provides
    fun provideSubscribeToConnectionChanges(
        connectionService: AdService,
        threadScheduler: SchedulersProvider,
    ): SubscribeToConnectionChangesUseCase {
        return ConnectionChangesUseCase(connectionService, threadScheduler)
    }

    /**
     * JvmSuppressWildcards keeps the generated Java signature as Set<ResourcesProvider> instead of
     * a wildcard type, which is the form Dagger needs to match a multibound set.
     */
    @Provides
    fun provideSubscribeToFirebaseTokenBootstrap(
        getPushTokenUseCase: GetPushTokenUseCase,
        tokenAwareEntities: Set<@JvmSuppressWildcards ResourcesProvider>,
        notificationCenter: SessionEventsBus,
    ): PushTokenBootstrap {
        return PushTokenBootstrap(getPushTokenUseCase, tokenAwareEntities, notificationCenter)
    }

    /**
     * Binds SubscribeToReachabilityChanges to ReachabilityChangesUseCase over the injected
     * Reachability.
     */
    @Provides
    fun provideSubscribeToReachabilityChanges(reachabilityInterface: Reachability): SubscribeToReachabilityChanges {
        return ReachabilityChangesUseCase(reachabilityInterface)
    }

    @Provides
    fun provideWebViewDebugBootstrap(appBuildResource: AppBuildResource): WebViewDebugBootstrap {
        return WebViewDebugBootstrap(appBuildResource)
    }
}
