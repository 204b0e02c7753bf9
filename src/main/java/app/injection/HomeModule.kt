/*
 * Dagger bindings for the home screen. Device position, taxi, prediction and banner sources,
 * several from the included TaxiModule and BannerModule, feed two presenters. One is the delivery
 * home's NordaVanPresenter; the other is PredictionsPresenter, which takes the same core inputs
 * plus accessibility, tooltip, loyalty, experiment, home-service and advertisement collaborators.
 * Both navigate through a HomeNavigator from providePredictionsNavigator and a JourneyNavigator
 * from the graph. Import aliases such as GetServiceLevelUseCase, HideToolTipUseCase and
 * ShowTooltip are only local names; Dagger resolves the real types behind them.
 */
package app.injection

import app.accessibility.Announcer
import accessibility.HasAccessibilityBeenShowed as HasAccessibilityBeenShowedUseCase
import accessibility.MarkAccessibilityAsSeen as MarkAccessibilityAsSeenUseCase
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import app.banner.BannerProvider
import bannertracking.BannerTrackingManager
import app.device.position.DevicePositionResource
import app.device.updates.DevicePositionUpdatesImpl
import app.device.updates.GetDevicePositionUseCase
import app.device.updates.SubscribeToGpsUpdatesUseCase
import app.device.updates.SubscribeToGpsUpdatesUseCaseImpl
import app.di.factories.AppLinkModule
import app.analytics.events.HomeNavigator
import app.analytics.events.PredictionsPresenter
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import predictions.PredictionsDeliveryPresenter as NordaVanPresenter
import app.loyalty2.LoyaltyAvailability
import app.loyalty2.TooltipStateSource
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import connectivity.Reachability
import app.predictions.PredictionsRepository
import settings.GetRemoteSettingsUseCase
import geolocation.GetLocationUseCase as GetServiceLevelUseCase
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import app.session2.LocationStateSource
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import user.ToolTipRepository as HideToolTipUseCase
import experiments.GetExperimentVariantUseCase
import advertisements.SyncAdvertisementsUseCase
import promotionalbadge.PromotionalBadgeUseCase as GetPromotionalBadgeUseCase
import homeservicesdomain.HomeServiceInteractor
import homeservicesdomain.HomeServiceResolver
import app.location.popup.PopupLocationResource
import popup.ShouldShowPopupLocationUseCase
import app.location.popup.ShouldShowPopupLocationUseCaseImpl
import assets.GetAvailableAssets
import ralrolor.ShouldShowRalroLorUseCase
import clock.Clock
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule
import com.cydaza.rider.presentation.states.injector.DistanceModule
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule
import com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule
import dagger.Module
import dagger.Provides
import resources.ResourceProvider
import scheduling.TickerScheduler
import taxi.subscription.SubscribeToAvailableTaxisUseCase
import viewstate.StateReader
import analytics3.AnalyticsTrackerBase
import app.viewstate.ViewStateWriter
import app.user.ShowToolTipUseCase as ShowTooltip

/**
 * This file's providers rely on these includes: TaxiModule supplies
 * SubscribeToAvailableTaxisUseCase, and BannerModule supplies PredictionsRepository and
 * BannerProvider. The rest add bindings for distance, app links, accessibility, home services and
 * the location popup to the same component. A type bound unqualified by two of them would make
 * Dagger fail with a duplicate binding.
 */
@Module(
    includes = [
        TaxiModule::class,
        BannerModule::class,
        DistanceModule::class,
        AppLinkModule::class,
        AccessibilityModule::class,
        RalroLorModule::class,
        AccessibilityModule::class,
        HomeServicesModule::class,
        LocationPopupModule::class
    ]
)
/**
 * Nothing here is scoped, so every injection runs the provider again and hands out new instances.
 * Reachability and GetRemoteSettingsUseCase are imported from the connectivity and settings
 * packages. That makes them different types from the same-named ones in other modules, each
 * needing its own binding.
 */
class HomeModule {

    /**
     * GetDevicePositionUseCase is backed by DevicePositionUpdatesImpl, which wraps
     * DevicePositionResource and the schedulers; threadScheduler goes in under the name
     * schedulers. Both presenters take it, and because the binding is unscoped each presenter gets
     * its own instance. provideDevicePositionLocation builds a second use case over the same
     * resource type.
     */
    @Provides
    fun provideDevicePositionUseCase(
        threadScheduler: SchedulersProvider,
        devicePositionResource: DevicePositionResource
    ): GetDevicePositionUseCase = DevicePositionUpdatesImpl(
        schedulers = threadScheduler,
        resource = devicePositionResource
    )

    /**
     * The return type is inferred, so this binds NordaVanPresenter (the delivery home's presenter)
     * itself rather than an interface. predictionsNavigator is the HomeNavigator from
     * providePredictionsNavigator.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideHomePresenter(
        getDevicePositionUseCase: GetDevicePositionUseCase,
        subscribeToAvailableTaxisUseCase: SubscribeToAvailableTaxisUseCase,
        getPredictions: PredictionsRepository,
        getServiceLevel: GetServiceLevelUseCase,
        getNordaVanUIUseCase: GetNordaVanUI,
        saveNordaVanUI: NordaVanActions,
        cyveZoNavigator: JourneyNavigator,
        predictionsNavigator: HomeNavigator,
        analyticsService: AnalyticsTrackerBase,
        getDeviceLocationStatus: LocationStateSource,
        getCurrentUserUseCase: CurrentUserUseCase,
        timeMachine: TickerScheduler,
        reachability: Reachability,
        threadScheduler: SchedulersProvider,
        isLoyaltyAvailable: LoyaltyAvailability,
        appRouter: DeeplinkRouter,
        getBannersUseCase: BannerProvider,
        permissionRequester: PermissionRequester2,
        viewStateSaver: ViewStateWriter
    ) = NordaVanPresenter(
        getNordaVanUI = getNordaVanUIUseCase,
        saveNordaVanUI = saveNordaVanUI,
        viewStateSaver = viewStateSaver,
        getDevicePositionUseCase = getDevicePositionUseCase,
        subscribeToAvailableTaxisUseCase = subscribeToAvailableTaxisUseCase,
        getPredictions = getPredictions,
        getServiceLevel = getServiceLevel,
        predictionsNavigator = predictionsNavigator,
        cyveZoNavigator = cyveZoNavigator,
        analyticsService = analyticsService,
        getDeviceLocationStatus = getDeviceLocationStatus,
        getCurrentUser = getCurrentUserUseCase,
        threadScheduler = threadScheduler,
        timeMachine = timeMachine,
        reachability = reachability,
        appRouter = appRouter,
        isLoyaltyAvailable = isLoyaltyAvailable,
        getBannersUseCase = getBannersUseCase,
        permissionRequester = permissionRequester
    )

    /**
     * The return type is inferred, so HomeNavigator is bound as a concrete class, and both
     * presenters ask for it by that type. Each injection wraps the graph's Navigator2 and
     * ViewStateWriter in a new HomeNavigator. The presenters also receive that ViewStateWriter
     * directly as viewStateSaver.
     */
    @Provides
    fun providePredictionsNavigator(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ) = HomeNavigator(
        navigator = activityNavigator,
        viewStateSaver = viewStateSaver
    )

    /**
     * Arguments are matched by type only, so the renames below change nothing in the graph.
     * getHomeServicesUseCase goes in as getHomeServices and setCurrentHomeServiceUseCase as
     * setCurrentHomeService. ShowTooltip is the import alias of ShowToolTipUseCase.
     */
    @Suppress("LongParameterList")
    @Provides
    fun providePredictionsPresenter(
        getDevicePositionUseCase: GetDevicePositionUseCase,
        subscribeToAvailableTaxisUseCase: SubscribeToAvailableTaxisUseCase,
        getPredictions: PredictionsRepository,
        getServiceLevel: GetServiceLevelUseCase,
        getNordaVanUIUseCase: GetNordaVanUI,
        saveNordaVanUI: NordaVanActions,
        cyveZoNavigator: JourneyNavigator,
        predictionsNavigator: HomeNavigator,
        analyticsService: AnalyticsTrackerBase,
        getDeviceLocationStatus: LocationStateSource,
        getCurrentUserUseCase: CurrentUserUseCase,
        getPromotionalBadgeUseCase: GetPromotionalBadgeUseCase,
        timeMachine: TickerScheduler,
        reachability: Reachability,
        threadScheduler: SchedulersProvider,
        hasAccessibilityBeenShowedUseCase: HasAccessibilityBeenShowedUseCase,
        markAccessibilityAsSeenUseCase: MarkAccessibilityAsSeenUseCase,
        saveMelvoVelCreationStateUi: MelvoVelCreationCommands,
        appRouter: DeeplinkRouter,
        getBannersUseCase: BannerProvider,
        accessibilityManager: Announcer,
        getMelvoVelCreationStateUiUseCase: MelvoVelStateUseCase,
        getAvailableAssetsUseCase: GetAvailableAssets,
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
        getHomeServicesUseCase: HomeServiceResolver,
        setCurrentHomeServiceUseCase: HomeServiceInteractor,
        shouldShowPopupLocationUseCase: ShouldShowPopupLocationUseCase,
        resourcesProvider: ResourceProvider,
        permissionRequester: PermissionRequester2,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        shouldShowTooltipUseCase: ShowTooltip,
        setToolTipVisitedUseCase: HideToolTipUseCase,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        resultStateLoader: StateReader,
        isLoyaltyAvailable: LoyaltyAvailability,
        getLoyaltyTooltipType: TooltipStateSource,
        syncAdvertisementsUseCase: SyncAdvertisementsUseCase,
        viewStateSaver: ViewStateWriter,
        bannerTrackingManager: BannerTrackingManager
    ) = PredictionsPresenter(
        getNordaVanUI = getNordaVanUIUseCase,
        saveNordaVanUI = saveNordaVanUI,
        getDevicePositionUseCase = getDevicePositionUseCase,
        availableTaxisUseCase = subscribeToAvailableTaxisUseCase,
        getPredictions = getPredictions,
        getServiceLevel = getServiceLevel,
        predictionsNavigator = predictionsNavigator,
        cyveZoNavigator = cyveZoNavigator,
        analyticsService = analyticsService,
        getDeviceLocationStatus = getDeviceLocationStatus,
        getCurrentUser = getCurrentUserUseCase,
        getPromotionalBadge = getPromotionalBadgeUseCase,
        threadScheduler = threadScheduler,
        resourcesProvider = resourcesProvider,
        timeMachine = timeMachine,
        reachability = reachability,
        markAccessibilityAsSeen = markAccessibilityAsSeenUseCase,
        getHomeServices = getHomeServicesUseCase,
        setCurrentHomeService = setCurrentHomeServiceUseCase,
        hasAccessibilityBeenShowedUseCase = hasAccessibilityBeenShowedUseCase,
        getMelvoVelCreationStateUi = getMelvoVelCreationStateUiUseCase,
        saveMelvoVelCreationStateUi = saveMelvoVelCreationStateUi,
        appRouter = appRouter,
        accesibilityManager = accessibilityManager,
        getBannersUseCase = getBannersUseCase,
        getAvailableAssetsUseCase = getAvailableAssetsUseCase,
        shouldShowRalroLorUseCase = shouldShowRalroLorUseCase,
        shouldShowPopupLocationUseCase = shouldShowPopupLocationUseCase,
        permissionRequester = permissionRequester,
        getRemoteSettingsUseCase = getRemoteSettingsUseCase,
        shouldShowTooltipUseCase = shouldShowTooltipUseCase,
        setToolTipVisitedUseCase = setToolTipVisitedUseCase,
        getExperimentVariantUseCase = getExperimentVariantUseCase,
        resultLoader = resultStateLoader,
        isLoyaltyAvailable = isLoyaltyAvailable,
        getLoyaltyTooltipType = getLoyaltyTooltipType,
        syncAdvertisementsUseCase = syncAdvertisementsUseCase,
        viewStateSaver = viewStateSaver,
        bannerTrackingManager = bannerTrackingManager
    )

    /**
     * Despite the name, this binds ShouldShowPopupLocationUseCase, which
     * providePredictionsPresenter consumes. Dagger keys bindings on the return type, so the method
     * name has no effect on the graph. The implementation combines the popup resource with a Clock
     * and the schedulers.
     */
    @Provides
    fun provideRalroLor(
        resource: PopupLocationResource,
        timeProvider: Clock,
        threadScheduler: SchedulersProvider
    ): ShouldShowPopupLocationUseCase = ShouldShowPopupLocationUseCaseImpl(
        resource = resource,
        timeProvider = timeProvider,
        threadScheduler = threadScheduler
    )

    /**
     * Binds SubscribeToGpsUpdatesUseCase over DevicePositionResource, the same resource type that
     * backs GetDevicePositionUseCase. Neither presenter in this module takes it.
     */
    @Provides
    fun provideDevicePositionLocation(
        devicePositionResourceInterface: DevicePositionResource,
        threadScheduler: SchedulersProvider
    ): SubscribeToGpsUpdatesUseCase = SubscribeToGpsUpdatesUseCaseImpl(
        devicePositionResourceInterface = devicePositionResourceInterface,
        threadScheduler = threadScheduler
    )
}
