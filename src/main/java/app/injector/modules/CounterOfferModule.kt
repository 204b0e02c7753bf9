/*
 * Supplies the Dagger bindings behind the hire presenter and counter-offers. A service for
 * CounterOfferApiDefinition, created against the environment's base URL, is wrapped by
 * CounterOfferRepository as CounterOfferApi. That is handed to SendCounterOfferActionImpl, which
 * is injected into HirePresenter. TransitionInfoRepository and TransitionInfoShownStore are
 * separate wrappers over EventCounterResource and meet only through it. No method has a scope
 * annotation, so Dagger runs each provider again for every injection.
 */
package app.injector.modules

import app.di.LoyaltyModule
import app.di.cancel.LorbeTraModule
import app.searching.HirePresenter
import app.hire.LormeRiaNavigator
import app.hire.VerificationNavigator
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.state2.FallbackStateHolder
import app.journey.state2.CyveZoStream
import app.journey5.NordaVanCallbacks
import app.journey5.NordaVanActions
import app.journey4.JourneyRefreshUseCase
import app.loyalty2.LoyaltyBenefitAvailability
import app.user.CurrentUserUseCase
import app.analytics5.KeyedAnalyticsSender
import app.analytics5.CydazaAnalyticsSender
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter
import app.ui.banner.BannerQueue
import analytics3.AnalyticsTrackerBase
import ads.banner.AdBannerStore
import lorbeTra.LorbeTraPresenter
import com.cydaza.rider.data.counteroffer.CounterOfferApiDefinition
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.presentation.payment.injector.StringResourceModule
import com.cydaza.rider.presentation.states.hire.injector.CydazaEventsModule
import counteroffer.CounterOfferRepository
import notification.NotificationManager2 as NotificationManager
import offer.CounterOfferApi
import offer.SendCounterOfferAction
import offer.SendCounterOfferActionImpl
import location.DevicePositionResource
import auction.SendAuctionBidUseCase
import transitioninfo.TransitionInfoRepository
import transitioninfo.TransitionInfoRepositoryImpl
import transitioninfo.TransitionInfoShownStore
import transitioninfo.TransitionInfoShownStoreImpl
import alsalor.AlsalorFlagUseCase as HandleUpsellingFlagUseCase
import alsalor.UpsellJourneyUseCase
import dagger.Module
import dagger.Provides
import config.Environment
import network.api.ApiClient
import network.api.ApiServiceFactory
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource
import journey3.JourneyCreator
import psd2.Psd2Authenticator
import connectivity.Reachability
import eventcounter.EventCounterResource
import resources.ResourceProvider
import scheduling.TickerScheduler
import experiments.GetExperimentVariantUseCase
import systeminfo.LocalizationResource
import settings.GetRemoteSettingsUseCase
import alsalor.di.AlsalorModule
import viewstate.StateReader
import viewstate.StateWriter
import app.route.RouteRepository
import route.TripRouteInfo
import route.TripRouteInfoImpl
import app.navigation5.DeeplinkRouter
import distance.DistanceCalculator
import app.state.JourneyRepository
import com.cydaza.rider.presentation.states.injector.StateApiModule as DataSourceModule

/**
 * Bindings from these modules become available to any component that installs this one.
 * DataSourceModule here is the import alias for StateApiModule, not the same-named class in this
 * package.
 */
@Module(
    includes = [
        StringResourceModule::class,
        CydazaEventsModule::class,
        DataSourceModule::class,
        LoyaltyModule::class,
        LorbeTraModule::class,
        AlsalorModule::class,
    ],
)
class CounterOfferModule {

    /**
     * Consumers ask for the CounterOfferApi interface, and this method decides that
     * CounterOfferRepository backs it.
     */
    @Provides
    fun provideCounterOfferClient(counterOfferApiDefinition: CounterOfferApiDefinition): CounterOfferApi =
        CounterOfferRepository(counterOfferApiDefinition)

    /**
     * The return type is inferred from createService, which is what lets provideCounterOfferClient
     * receive a CounterOfferApiDefinition. Because the method is unscoped, environment.baseUrl()
     * is read again each time a definition is built.
     */
    @Provides
    fun provideCounterOfferApiDefinition(environment: Environment, apiClient: ApiClient) =
        ApiServiceFactory(environment.baseUrl(), apiClient).createService(CounterOfferApiDefinition::class)

    /**
     * Being internal, this binding method is visible only inside its own Kotlin module.
     * TripRouteInfoImpl combines the device position, the route repository and the distance
     * calculator.
     */
    @Provides
    internal fun provideTripRouteInfo(
        devicePositionResource: DevicePositionResource,
        routeResource: RouteRepository,
        distanceCalculator: DistanceCalculator
    ): TripRouteInfo =
        TripRouteInfoImpl(devicePositionResource, routeResource, distanceCalculator)

    /**
     * This is the read side paired with provideTransitionInfoShownStore. The repository and the
     * store share no object except what EventCounterResource resolves to.
     */
    @Provides
    fun provideTransitionInfoRepository(repository: EventCounterResource): TransitionInfoRepository =
        TransitionInfoRepositoryImpl(repository)

    /**
     * LormeRiaNavigator is bound as a concrete class wrapping Navigator2, so consumers depend
     * on that class directly.
     */
    @Provides
    fun provideHireNavigator(navigator: Navigator2): LormeRiaNavigator = LormeRiaNavigator(navigator)

    /**
     * Several parameter names differ from their types, for example handleAutoZoomAnimationUseCase
     * is an app.state.JourneyRepository and not the repository.JourneyRepository bound in the
     * other module. NotificationManager and HandleUpsellingFlagUseCase are import aliases for
     * NotificationManager2 and AlsalorFlagUseCase. Every value is resolved from the graph, so each
     * of these types needs a binding here, in an included module or elsewhere in the component.
     */
    @Provides
    fun provideHireViewModel(
        stateWrapper: FallbackStateHolder,
        hireNavigator: LormeRiaNavigator,
        webNavigator: WebNavigator,
        resetNordaVanUIUseCase: NordaVanActions,
        analyticsService: AnalyticsTrackerBase,
        reachability: Reachability,
        getActiveNordaVanUIUseCase: NordaVanCallbacks,
        timeMachine: TickerScheduler,
        createJourneyUseCase: JourneyCreator,
        subscribeToSCAErrorsUseCase: ErrorFStreamSource,
        psd2Manager: Psd2Authenticator,
        resourcesProvider: ResourceProvider,
        terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
        resultLoader: StateReader,
        resultStateSaver: StateWriter,
        appRouter: DeeplinkRouter,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        notificationManager: NotificationManager,
        sendAuctionBidUseCase: SendAuctionBidUseCase,
        permissionChecker: PermissionRequester,
        permissionRequester: PermissionRequester2,
        sendCounterOfferAction: SendCounterOfferAction,
        viewStateSaver: ViewStateWriter,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        sendCydazaEventOnlyOnceUseCase: KeyedAnalyticsSender,
        getCurrentUser: CurrentUserUseCase,
        handleAutoZoomAnimationUseCase: JourneyRepository,
        isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
        lorbeTraController: LorbeTraPresenter,
        advertisementsController: AdBannerStore,
        threadScheduler: SchedulersProvider,
        sendCydazaEventUseCase: CydazaAnalyticsSender,
        accessibilitySystemInfo: LocalizationResource,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        handleAlsalorFlagUseCase: HandleUpsellingFlagUseCase,
        upsellJourneyUseCase: UpsellJourneyUseCase,
        hasTransitionInfoBeenShownUseCase: TransitionInfoRepository,
        markTransitionInfoAsShownUseCase: TransitionInfoShownStore,
        idVerificationErrorNavigator: VerificationNavigator,
        subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource
    ): HirePresenter {
        // The arguments are positional and follow HirePresenter's constructor order, not this
        // method's parameter order. For example, subscribeToTravelStatesUIUseCase is fourth and
        // resultStateSaver comes before resultLoader. When adding or moving a dependency, match
        // the constructor signature rather than the list above.
        return HirePresenter(
            stateWrapper,
            hireNavigator,
            webNavigator,
            subscribeToTravelStatesUIUseCase,
            resetNordaVanUIUseCase,
            getActiveNordaVanUIUseCase,
            psd2Manager,
            subscribeToSCAErrorsUseCase,
            terminateCurrentJourneyLocallyUseCase,
            reachability,
            analyticsService,
            appRouter,
            createJourneyUseCase,
            resourcesProvider,
            timeMachine,
            resultStateSaver,
            resultLoader,
            notificationManager,
            sendAuctionBidUseCase,
            permissionChecker,
            permissionRequester,
            sendCounterOfferAction,
            viewStateSaver,
            getRemoteSettingsUseCase,
            sendCydazaEventOnlyOnceUseCase,
            getCurrentUser,
            handleAutoZoomAnimationUseCase,
            isLoyaltyBenefitEnabled,
            threadScheduler,
            lorbeTraController,
            advertisementsController,
            sendCydazaEventUseCase,
            accessibilitySystemInfo,
            getExperimentVariantUseCase,
            handleAlsalorFlagUseCase,
            upsellJourneyUseCase,
            hasTransitionInfoBeenShownUseCase,
            markTransitionInfoAsShownUseCase,
            idVerificationErrorNavigator,
            subscribeToIdVerificationErrorsUseCase
        )
    }

    /**
     * This is the write side paired with provideTransitionInfoRepository, built from the same
     * EventCounterResource type.
     */
    @Provides
    fun provideTransitionInfoShownStore(repository: EventCounterResource): TransitionInfoShownStore =
        TransitionInfoShownStoreImpl(repository)

    /**
     * This binding completes the chain from CounterOfferApiDefinition to HirePresenter. It
     * receives the CounterOfferApi bound by provideCounterOfferClient and the SchedulersProvider
     * that HirePresenter is also given.
     */
    @Provides
    fun provideSendCounterOfferAction(
        threadScheduler: SchedulersProvider,
        counterOfferApi: CounterOfferApi
    ): SendCounterOfferAction =
        SendCounterOfferActionImpl(threadScheduler, counterOfferApi)
}
