/*
 * Tells Dagger how to build several presenters and the journey canceller. ContactInfoListPresenter
 * is exposed as PickSuggestionState and JourneyCancellerImpl as JourneyCanceller. Both of these
 * bindings are parameters of provideJourneyViewModel, whose other inputs come from the included
 * modules or from other bindings. CollapsedTopBarContent is an import alias of
 * AssetWalkingRouteUpdates, so that is the type Dagger looks up.
 */
package di.module

import analytics3.AnalyticsTrackerBase
import app.journey.state2.CyveZoRepository
import app.journey.state2.CyveZoStream
import app.journey2.AssetStateProvider
import app.modules.AssetsModule
import app.navigation2.Navigator2
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter
import ads.banner.AdBannerStore
import booking.cancelreason.CancelReasonPresenter
import mibenix.booked.ContactInfoListPresenter
import mibenix.booked.JourneyStartPresenter
import mibenix.booked.PickSuggestionState
import clock.Clock
import com.cydaza.rider.presentation.payment.injector.StringResourceModule
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import connectivity.Reachability
import dagger.Module
import dagger.Provides
import deviceposition.GetDevicePositionUseCase
import journey.action.JourneyActionHandler
import journey.control.JourneyActionDispatcher
import journey.control.JourneyCanceller
import journey.control.JourneyCancellerImpl
import paymentmethod.GetPaymentMethodInformation
import provider.ProviderModule
import com.cydaza.rider.presentation.states.injector.ViewModelModule
import resources.ResourceProvider
import scheduling.TickerScheduler
import assets.AssetWalkingRouteUpdates as CollapsedTopBarContent

/**
 * The included modules join this module's graph, so their bindings can satisfy the parameters
 * below.
 */
@Module(
    includes = [
        AssetsModule::class,
        ProviderModule::class,
        ViewModelModule::class,
        StringResourceModule::class,
    ]
)
/**
 * Holds no state, and every provider is unscoped, so each injection builds a new instance.
 */
class ServicesModule {

    /**
     * No return type is declared, so the binding is the inferred CancelReasonPresenter, built from
     * the analytics tracker.
     */
    @Provides
    fun provideAnalyticsTracker(analyticsService: AnalyticsTrackerBase) =
        CancelReasonPresenter(analyticsService)

    /**
     * Callers asking for PickSuggestionState get a ContactInfoListPresenter, whose constructor
     * takes the view-state writer before the navigator.
     */
    @Provides
    fun provideViewStateNavigator(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ): PickSuggestionState = ContactInfoListPresenter(viewStateSaver, activityNavigator)

    /**
     * The canceller gets the CyveZoRepository directly, together with the schedulers provider.
     */
    @Provides
    fun provideCyveZoUpdater(
        cyveZoResource: CyveZoRepository,
        threadScheduler: SchedulersProvider
    ): JourneyCanceller = JourneyCancellerImpl(cyveZoResource, threadScheduler)

    /**
     * The navigator parameter is filled by provideViewStateNavigator and the canceller by
     * provideCyveZoUpdater. Named arguments keep the many similarly typed dependencies in
     * their intended slots. The SchedulersProvider arrives as threadScheduler.
     */
    @Provides
    fun provideJourneyViewModel(
        navigator: PickSuggestionState,
        cyveZoNavigator: JourneyNavigator,
        reachability: Reachability,
        getAssetWalkingRouteUpdates: CollapsedTopBarContent,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        analyticsService: AnalyticsTrackerBase,
        timeMachine: TickerScheduler,
        sendMovoActionUseCase: JourneyActionDispatcher,
        cancelMovoJourneyUseCase: JourneyCanceller,
        sendMibeNixActionUseCase: JourneyActionHandler,
        getDevicePosition: GetDevicePositionUseCase,
        getAsCachedASState: AssetStateProvider,
        getPaymentMethodInformation: GetPaymentMethodInformation,
        timeProvider: Clock,
        resourcesProvider: ResourceProvider,
        advertisementsController: AdBannerStore,
        threadScheduler: SchedulersProvider,
    ) = JourneyStartPresenter(
        reachability = reachability,
        navigator = navigator,
        cyveZoNavigator = cyveZoNavigator,
        getAssetWalkingRouteUpdates = getAssetWalkingRouteUpdates,
        analyticsService = analyticsService,
        subscribeToTravelStatesUIUseCase = subscribeToTravelStatesUIUseCase,
        sendMovoActionUseCase = sendMovoActionUseCase,
        cancelMovoJourney = cancelMovoJourneyUseCase,
        sendMibeNixAction = sendMibeNixActionUseCase,
        getDevicePosition = getDevicePosition,
        getCachedASState = getAsCachedASState,
        getPaymentMethodInformation = getPaymentMethodInformation,
        timeMachine = timeMachine,
        timeProvider = timeProvider,
        resourcesProvider = resourcesProvider,
        advertisementsController = advertisementsController,
        threadScheduler = threadScheduler
    )
}
